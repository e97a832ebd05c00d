package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class dj0 extends PlaybackEvent {
	public dj0(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
