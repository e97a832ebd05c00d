package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class n12 extends PlaybackEvent {
	public n12(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
