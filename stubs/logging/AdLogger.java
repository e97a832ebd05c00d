package logging;

import android.util.Log;

/** Stand-in for the ads SDK's logger: writes to the Android log. */
public class AdLogger {
    private static final String TAG = "Ads";

    public static void notice(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
