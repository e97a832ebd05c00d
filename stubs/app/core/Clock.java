package app.core;

import android.os.SystemClock;

/** Stand-in for the media player library's clock: the device's elapsed realtime. */
public class Clock {
	public long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}
}
