package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class x10 extends PlaybackEvent {
	public x10(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
