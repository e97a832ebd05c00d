package app.core;

/** Stand-in for the media player library's class holding the event class r2.r0_2; see PlaybackEvent. */
public final class r2 {
	public static final class r0_2 extends PlaybackEvent {
		public r0_2(EventTime eventTime, Object... args) {
			super(eventTime, args);
		}
	}
}
