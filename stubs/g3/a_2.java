package g3;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the billing client's helper that reads store replies and logs. */
public class a_2 {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";

    /** The reply's response code (0 when it has none). */
    public static int a(Bundle reply, String tag) {
        return reply.getInt(RESPONSE_CODE);
    }

    /** The reply's message ("" when it has none). */
    public static String d(Bundle reply, String tag) {
        return reply.getString(DEBUG_MESSAGE, "");
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
