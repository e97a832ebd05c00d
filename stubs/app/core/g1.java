package app.core;

/** Stand-in for the media player library's class holding the event class g1.a_2; see PlaybackEvent. */
public final class g1 {
	public static final class a_2 extends PlaybackEvent {
		public a_2(EventTime eventTime, Object... args) {
			super(eventTime, args);
		}
	}
}
