package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class bp extends PlaybackEvent {
	public bp(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
