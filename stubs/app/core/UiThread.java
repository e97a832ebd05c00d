package app.core;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ads SDK's UI-thread handler. */
public class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
