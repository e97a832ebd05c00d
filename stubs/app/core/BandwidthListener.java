package app.core;

/** Stand-in for the media player library's bandwidth listener. */
public interface BandwidthListener {
	void notifyBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
}
