package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class wa0 extends PlaybackEvent {
	public wa0(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
