package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class uv extends PlaybackEvent {
	public uv(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
