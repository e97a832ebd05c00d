package app.core;

import initialization.InitializationStatus;

/** Stand-in for the ads SDK's status given when start-up is unavailable for the session. */
public class UnavailableInitStatus implements InitializationStatus {
    public final MobileAdsSettingManager manager;

    public UnavailableInitStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
