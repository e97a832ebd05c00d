package app.core;

import android.content.Context;

/** Stand-in for the ads SDK's flag list: initialize registers the flags with the client registry. */
public class AdFlags {
    public static final Flag<Boolean> initFlag = new Flag<>("init", true);

    public static void initialize(Context context) {
        ClientRegistry.instance.flags.register(initFlag);
    }
}
