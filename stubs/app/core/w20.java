package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class w20 extends PlaybackEvent {
	public w20(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
