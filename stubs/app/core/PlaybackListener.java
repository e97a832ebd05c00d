package app.core;

/** Stand-in for the media player library's analytics listener: one call per delivered event. */
public interface PlaybackListener {
	void onEvent(int eventType, EventTime eventTime, Object[] args);
}
