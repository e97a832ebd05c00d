package app.core;

/**
 * Stand-in for the media player library's event time: when an event happened, where in which
 * timeline, and where the player was at that moment.
 */
public final class EventTime {
	public final long realtimeMs;
	public final Timeline timeline;
	public final int windowIndex;
	public final MediaPeriodId mediaPeriodId;
	public final long eventPositionMs;
	public final Timeline currentTimeline;
	public final int currentWindowIndex;
	public final MediaPeriodId currentMediaPeriodId;
	public final long currentPositionMs;
	public final long totalBufferedDurationMs;

	public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId,
			long eventPositionMs, Timeline currentTimeline, int currentWindowIndex,
			MediaPeriodId currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
		this.realtimeMs = realtimeMs;
		this.timeline = timeline;
		this.windowIndex = windowIndex;
		this.mediaPeriodId = mediaPeriodId;
		this.eventPositionMs = eventPositionMs;
		this.currentTimeline = currentTimeline;
		this.currentWindowIndex = currentWindowIndex;
		this.currentMediaPeriodId = currentMediaPeriodId;
		this.currentPositionMs = currentPositionMs;
		this.totalBufferedDurationMs = totalBufferedDurationMs;
	}
}
