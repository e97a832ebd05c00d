package app.core;

/** Stand-in for the media player library's player, as far as PlaybackEventCollector reads it. */
public interface Player {
	Timeline getCurrentTimeline();

	int getCurrentWindowIndex();

	int getCurrentAdGroupIndex();

	int getCurrentAdIndexInAdGroup();

	long getCurrentPosition();

	long getContentPosition();

	long getTotalBufferedDuration();
}
