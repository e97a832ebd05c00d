package app.core;

/** Stand-in for the media player library's video renderer listener. */
public interface VideoRendererListener {
	void notifyRenderedFirstFrame(Object output, long renderTimeMs);

	void notifyDroppedFrames(int droppedFrameCount, long elapsedMs);

	void notifyVideoInputFormatChanged(VideoSize format);

	void notifyVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void notifyRendererError(Exception error);
}
