package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class xj0 extends PlaybackEvent {
	public xj0(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
