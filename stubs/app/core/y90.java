package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class y90 extends PlaybackEvent {
	public y90(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
