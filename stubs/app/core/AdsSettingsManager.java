package app.core;

import settings.SdkRequestSettings;

/** Stand-in for the ads SDK's process-wide settings: the request settings every request reads. */
public class AdsSettingsManager {
    private static final AdsSettingsManager instance = new AdsSettingsManager();

    public final SdkRequestSettings requestSettings = new SdkRequestSettings();

    public static AdsSettingsManager getInstance() {
        return instance;
    }
}
