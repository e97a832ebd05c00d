package app.core;

/** Stand-in for the media player library's window holder, filled by Timeline.getWindow. */
public class WindowFinder {
	public Object[] periodUids;
	public long defaultPositionUs;
}
