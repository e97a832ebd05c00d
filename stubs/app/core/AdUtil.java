package app.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the ads SDK's utilities: the device id, and the names of the classes whose loadAd
 * starts a request. The banner's is the stand-in AdView here; the others name no class here.
 */
public class AdUtil {
    public static final String BANNER_CLASS = "com.google.android.gms.ads.AdView";
    public static final String INTERSTITIAL_CLASS = "ads.InterstitialAd";
    public static final String REWARDED_CLASS = "ads.RewardedAd";
    public static final String NATIVE_CLASS = "ads.NativeAd";
    public static final String APP_OPEN_CLASS = "ads.AppOpenAd";
    public static final String LOADER_CLASS = "ads.AdLoader";

    /** The SHA-256 of the device's Android id (empty when it has none), in upper-case hex. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
