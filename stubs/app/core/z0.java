package app.core;

/** Stand-in for the media player library's class holding the event class z0.a_2; see PlaybackEvent. */
public final class z0 {
	public static final class a_2 extends PlaybackEvent {
		public a_2(EventTime eventTime, Object... args) {
			super(eventTime, args);
		}
	}
}
