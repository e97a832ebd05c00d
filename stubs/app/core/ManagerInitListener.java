package app.core;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's start-up callback: marks the settings manager initialized and calls
 * each queued listener once.
 */
public class ManagerInitListener {
    public final MobileAdsSettingManager manager;

    public ManagerInitListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized(InitializationStatus status) {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            manager.initializationStatus = status;
            for (OnInitializationCompleteListener listener : manager.listeners) {
                listener.onInitializationComplete(status);
            }
            manager.listeners.clear();
        }
    }
}
