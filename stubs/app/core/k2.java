package app.core;

/** Stand-in for the media player library's class holding the event class k2.x; see PlaybackEvent. */
public final class k2 {
	public static final class x extends PlaybackEvent {
		public x(EventTime eventTime, Object... args) {
			super(eventTime, args);
		}
	}
}
