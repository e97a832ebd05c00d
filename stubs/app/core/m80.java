package app.core;

/** Stand-in for one of the media player library's event classes; see PlaybackEvent. */
public final class m80 extends PlaybackEvent {
	public m80(EventTime eventTime, Object... args) {
		super(eventTime, args);
	}
}
