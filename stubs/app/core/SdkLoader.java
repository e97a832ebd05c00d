package app.core;

import android.content.Context;

/** Stand-in for the ads SDK's loader: it keeps the application context and app id it loaded for. */
public class SdkLoader {
    public static SdkLoader instance;

    public Context context;
    public String appId;

    public void load(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
