/*
 * Declares only abstract callbacks with no default bodies, so an implementer must supply all
 * nineteen.
 */
package app.core;

/** Stand-in for the media player library's player event listener. */
public interface PlayerEventListener {
	void notifySeekStarted(long seek, int type);

	void notifySeekProcessed();

	void notifyPlaybackParametersChanged(PlaybackParameters params);

	void notifyRepeatModeChanged(RepeatMode repeatMode);

	void notifyAvailableCommandsChanged(Commands commands);

	void notifyTimelineChanged(Timeline timeline, int reason);

	void notifyMediaItemTransition(MediaItem mediaItem, int reason);

	void notifyTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

	void notifyPlayerError(PlaybackException error);

	void notifyPlayWhenReadyChanged(boolean playing, int reason);

	void notifyPlaybackSuppressionChanged(int playbackSuppressionReason);

	void notifyIsPlayingChanged(boolean isPlaying, int reason);

	void notifyPlaybackStateChanged(int state);

	void notifyIsLoadingChanged(boolean isLoading);

	void notifyLoadingChanged(boolean isLoading);

	void notifyPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason);

	void notifyDeviceVolumeChanged(int volume, int muted);

	void onSeekProcessed();

	void onShuffleModeEnabledChanged(int i, boolean b);
}
