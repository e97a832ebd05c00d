package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the media player library's queue of media periods: the queued ids, the playing,
 * reading and current ones, and the timeline each known id was last seen in.
 */
public final class MediaPeriodQueue {
	public final PeriodFinder period;
	public final List<MediaPeriodId> queue = new ArrayList<MediaPeriodId>();
	public final Map<MediaPeriodId, Timeline> timelines = new HashMap<MediaPeriodId, Timeline>();
	public MediaPeriodId currentPlayerMediaPeriod;
	public MediaPeriodId playingMediaPeriod;
	public MediaPeriodId readingMediaPeriod;

	public MediaPeriodQueue(PeriodFinder period) {
		this.period = period;
	}

	/**
	 * The queued id, or else the playing one, that lies in the player's current window of its
	 * current timeline and has the player's ad indexes; null when none does.
	 */
	public static MediaPeriodId findCurrentPlayerMediaPeriod(
			Player player, List<MediaPeriodId> queue, MediaPeriodId playing, PeriodFinder period) {
		List<MediaPeriodId> ids = new ArrayList<MediaPeriodId>(queue);
		ids.add(playing);
		Timeline timeline = player.getCurrentTimeline();
		for (MediaPeriodId id : ids) {
			if (id != null
					&& timeline.getPeriodByUid(id.periodUid, period).windowIndex == player.getCurrentWindowIndex()
					&& id.adGroupIndex == player.getCurrentAdGroupIndex()
					&& id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup()) {
				return id;
			}
		}
		return null;
	}

	/** Maps each known id whose period the timeline holds to that timeline. */
	public void updateTimelines(Timeline timeline) {
		List<MediaPeriodId> ids = new ArrayList<MediaPeriodId>(queue);
		ids.add(playingMediaPeriod);
		ids.add(readingMediaPeriod);
		ids.add(currentPlayerMediaPeriod);
		for (MediaPeriodId id : ids) {
			if (id != null && timeline.getPeriodByUid(id.periodUid, period).windowIndex != -1) {
				timelines.put(id, timeline);
			}
		}
	}
}
