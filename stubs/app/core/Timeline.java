package app.core;

/** Stand-in for the media player library's timeline: a list of windows, each holding period uids. */
public class Timeline {
	public static final Timeline EMPTY = new Timeline();

	private final Object[][] windows;

	/** Each argument is one window: the uids of the periods it holds. */
	public Timeline(Object[]... windows) {
		this.windows = windows;
	}

	public boolean isEmpty() {
		return windows.length == 0;
	}

	public int getWindowCount() {
		return windows.length;
	}

	/** Fills window with the period uids of window windowIndex. */
	public WindowFinder getWindow(int windowIndex, WindowFinder window, long positionProjectionUs) {
		window.periodUids = windows[windowIndex];
		return window;
	}

	/** Fills period with the index of the window holding uid, or -1 when no window holds it. */
	public PeriodFinder getPeriodByUid(Object uid, PeriodFinder period) {
		period.windowIndex = -1;
		for (int w = 0; w < windows.length; w++) {
			for (Object periodUid : windows[w]) {
				if (periodUid.equals(uid)) period.windowIndex = w;
			}
		}
		return period;
	}
}
