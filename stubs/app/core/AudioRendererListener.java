package app.core;

/** Stand-in for the media player library's audio renderer listener. */
public interface AudioRendererListener {
	void notifySkipSilenceChanged(boolean skipSilenceEnabled);

	void notifyAudioInputFormatChanged(String a, long l1, long l2);

	void notifyAudioPositionAdvanced(long timestamp);

	void notifyAudioEnabled(DecoderCounters decoderCounters);

	void notifyAudioSessionReleased(DecoderCounters decoderCounters);

	void notifyAudioSessionReleasedWithTime(DecoderCounters decoderCounters);

	void notifyAudioDecoderInitialized(String decoderName);

	void notifyAudioDecoderInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

	void notifyVolumeChanged(float volume);

	void notifyAudioDecoderReleased(String decoderName);

	void notifyAudioSinkError(Exception error);
}
