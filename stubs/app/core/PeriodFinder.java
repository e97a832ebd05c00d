package app.core;

/** Stand-in for the media player library's period holder, filled by Timeline.getPeriodByUid. */
public class PeriodFinder {
	public int windowIndex;
}
