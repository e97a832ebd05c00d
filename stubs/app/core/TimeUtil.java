package app.core;

/** Stand-in for the media player library's time conversion helper. */
public final class TimeUtil {
	public static long usToMs(long us) {
		return us / 1000;
	}
}
