package app.core;

import initialization.OnInitializationCompleteListener;

/** Stand-in for the ads SDK's task that tells one listener the manager's status. */
public class InitCompleteTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final OnInitializationCompleteListener listener;
    public final int kind;

    public InitCompleteTask(MobileAdsSettingManager manager, OnInitializationCompleteListener listener, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.initializationStatus);
    }
}
