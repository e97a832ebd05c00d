package app.core;

import java.util.Objects;

/** Stand-in for the media player library's media period id; equal by value. */
public class MediaPeriodId {
	public final Object periodUid;
	public final int adGroupIndex;
	public final int adIndexInAdGroup;

	/** adGroupIndex and adIndexInAdGroup are -1 for a period that is not an ad. */
	public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
		this.periodUid = periodUid;
		this.adGroupIndex = adGroupIndex;
		this.adIndexInAdGroup = adIndexInAdGroup;
	}

	public MediaPeriodId(MediaPeriodId other) {
		this(other.periodUid, other.adGroupIndex, other.adIndexInAdGroup);
	}

	public boolean isAd() {
		return adGroupIndex != -1;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MediaPeriodId)) return false;
		MediaPeriodId other = (MediaPeriodId) o;
		return Objects.equals(periodUid, other.periodUid) && adGroupIndex == other.adGroupIndex
				&& adIndexInAdGroup == other.adIndexInAdGroup;
	}

	@Override
	public int hashCode() {
		return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup);
	}
}
