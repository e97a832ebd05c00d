package app.core;

import java.io.IOException;

/** Stand-in for the media player library's media source listener (loads, periods, DRM sessions). */
public interface MediaSourceListener {
	void notifyLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

	void notifyLoadCompleted(Format format, DecoderReuseEvaluation evaluation);

	void notifyLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

	void notifyLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
			IOException error, boolean wasCanceled);

	void notifyMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

	void notifyMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

	void notifyDrmSessionReleased(DecoderCounters decoderCounters);

	void notifyDrmSessionError(Exception error);
}
