package app.core;

/**
 * Shared base of the stand-ins for the media player library's event classes (cy, y90, ...): holds
 * the EventTime and arguments, and hands them to a PlaybackListener with the event type.
 */
public class PlaybackEvent implements ListenerSet.Event<PlaybackListener> {
	public final EventTime eventTime;
	public final Object[] args;

	public PlaybackEvent(EventTime eventTime, Object... args) {
		this.eventTime = eventTime;
		this.args = args;
	}

	@Override
	public void invoke(PlaybackListener listener, int eventType) {
		listener.onEvent(eventType, eventTime, args);
	}
}
