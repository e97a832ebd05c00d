package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class p2_2 extends PlaybackEvent {
	public p2_2(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
