package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class xp extends PlaybackEvent {
	public xp(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
