package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class pv1 extends PlaybackEvent {
	public pv1(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
