package app.core;

import android.os.Looper;

/** Stand-in for the media player library's looper helper. */
public final class Loopers {
	public static Looper getCurrentOrMainLooper() {
		Looper looper = Looper.myLooper();
		return looper != null ? looper : Looper.getMainLooper();
	}
}
