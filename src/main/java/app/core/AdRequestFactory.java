/*
 * Builds an AdRequestParcel in createAdRequest from a per-request AdRequestData, the global
 * SdkRequestSettings held by AdsSettingsManager, and facts read at call time: the device id, the
 * app's package name and the current thread's stack. Some missing or empty inputs become -1 or
 * null instead of being passed through. The class also serves as an ErrorLogger whose two methods
 * have empty bodies, as a factory for java.security.Signature objects, and as a
 * DefaultValueProvider whose unset value is -1.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import settings.SdkRequestSettings;

public final class AdRequestFactory implements ErrorLogger, InstanceFactory, DefaultValueProvider {
  /**
   * INSTANCE and fallbackFactory are two separate objects of this class; fallbackFactory is
   * exposed only through the DefaultValueProvider type.
   */
  public static final AdRequestFactory INSTANCE = new AdRequestFactory();

  public static final ReportingHelper helper = new ReportingHelper();

  public static final DefaultValueProvider fallbackFactory = new AdRequestFactory();

  public AdRequestParcel createAdRequest(Context context, AdRequestData requestConfiguration) {
    Date birthday = requestConfiguration.birthday;
    // A missing birthday is encoded as -1, since 0 would be the valid epoch instant.
    long birthdayMillis = (birthday != null) ? birthday.getTime() : -1L;
    int gender = requestConfiguration.gender;
    // An empty keyword set is sent as null; otherwise a copy is wrapped unmodifiable, so later
    // edits to the request data do not reach the parcel.
    List<String> keywordList =
        requestConfiguration.keywords.isEmpty()
            ? null
            : Collections.unmodifiableList(new ArrayList<>(requestConfiguration.keywords));

    SdkRequestSettings requestSettings = AdsSettingsManager.getInstance().requestSettings;
    String deviceId = AdUtil.getDeviceId(context);
    // The device counts as a test device if its id is in either the per-request list or the global
    // settings list.
    boolean testDevice =
        requestConfiguration.testDevices.contains(deviceId)
            || new ArrayList<>(requestSettings.testDeviceIds).contains(deviceId);
    Location location = requestConfiguration.location;
    // Only the bundle stored under the adapter class's fully qualified name becomes the custom
    // extras; the whole networkExtras bundle is also passed on separately.
    Bundle customEventExtras =
        requestConfiguration.networkExtras.getBundle(AdMobAdapter.class.getName());
    String nonceCaller = null;
    Context appContext = context.getApplicationContext();
    if (appContext != null) {
      String packageName = appContext.getPackageName();
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Walk down the stack and get the name of the class that called the ad request code.
      for (int i = 0; i + 1 < stackTrace.length; i++) {
        StackTraceElement stackTraceElement = stackTrace[i];
        String methodName = stackTraceElement.getMethodName();
        String className = stackTraceElement.getClassName();
        if ("loadAd".equalsIgnoreCase(methodName)
            && (AdUtil.BANNER_CLASS.equalsIgnoreCase(className)
                || AdUtil.INTERSTITIAL_CLASS.equalsIgnoreCase(className)
                || AdUtil.REWARDED_CLASS.equalsIgnoreCase(className)
                || AdUtil.NATIVE_CLASS.equalsIgnoreCase(className)
                || AdUtil.APP_OPEN_CLASS.equalsIgnoreCase(className)
                || AdUtil.LOADER_CLASS.equalsIgnoreCase(className))) {
          // Stack frames run from the innermost call outward, so the frame after loadAd belongs to
          // its caller; the loop bound keeps i + 1 in range.
          nonceCaller = stackTrace[i + 1].getClassName();
          break;
        }
      }
      if (packageName != null) {
        // Keep at most the first three parts of the package name.
        StringTokenizer tokens = new StringTokenizer(packageName, ".");
        StringBuilder result = new StringBuilder();
        if (tokens.hasMoreElements()) {
          result.append(tokens.nextToken());
          // At most two more tokens are appended: com.example.app.ui becomes com.example.app,
          // while a.b stays a.b.
          for (int i = 2; i > 0; i--) {
            if (tokens.hasMoreElements()) {
              result.append(".").append(tokens.nextToken());
            } else {
              break;
            }
          }
          packageName = result.toString();
        }
        // A caller whose class name contains the shortened package, such as
        // com.example.app.MainActivity, is dropped, so only callers from other packages are
        // reported.
        if (nonceCaller != null && nonceCaller.contains(packageName)) {
          nonceCaller = null;
        }
      } else {
        nonceCaller = null;
      }
    }
    boolean designedForFamilies = requestConfiguration.designedForFamilies;
    int childDirectedFlag = requestConfiguration.childDirectedFlag;
    // Values below -1 are clamped to -1: -3 becomes -1, while 1 stays 1.
    int childDirected = Math.max(childDirectedFlag, -1);
    int validIntervalMillis = -1;
    String correspondent =
        Collections.max(Arrays.asList(null, ""),
            an.g);
    ArrayList<String> suppressedAAIDs =
        new ArrayList<>(requestConfiguration.suppressedIds);
    List<String> domains =
        Collections.unmodifiableList(new ArrayList<>(requestConfiguration.neighboringUrls));
    return new AdRequestParcel(8, birthdayMillis, customEventExtras, gender, keywordList, testDevice,
        childDirected, false, null, null, location, null, requestConfiguration.networkExtras,
        requestConfiguration.contentUrl, domains, null, nonceCaller, designedForFamilies, null,
        validIntervalMillis, correspondent, suppressedAAIDs, requestConfiguration.timeoutMillis, null);
  }

  @Override
  public void logError(Throwable error, String message) {}

  @Override
  public void logErrorWithValue(Throwable error, String message, float valueToLog) {}

  @Override
  public Object getSignatureInstance(String algorithm, Provider provider)
          throws NoSuchAlgorithmException {
    // With a null provider, the JCA picks the highest-priority installed provider that supports
    // the algorithm.
    return (provider == null
            ? Signature.getInstance(algorithm)
            : Signature.getInstance(algorithm, provider));
  }

  @Override
  public Object getUnsetValue() {
    return -1;
  }

}
