package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class f90 extends PlaybackEvent {
	public f90(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
