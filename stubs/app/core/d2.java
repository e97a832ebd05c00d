package app.core;

/** Stand-in for the media player library's class holding the event class d2.e_2; see PlaybackEvent. */
public final class d2 {
	public static final class e_2 extends PlaybackEvent {
		public e_2(EventTime eventTime, Object... args) {
			super(eventTime, args);
		}
	}
}
