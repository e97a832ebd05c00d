package app.core;

/** Stand-in for the media player library's player error that may name the period it happened in. */
public class PlayerException extends PlaybackException {
	public final MediaPeriodId mediaPeriodId;

	public PlayerException(MediaPeriodId mediaPeriodId) {
		this.mediaPeriodId = mediaPeriodId;
	}
}
