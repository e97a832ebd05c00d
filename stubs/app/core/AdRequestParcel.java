package app.core;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the ads SDK's request parcel: the values of one request, in the order
 * AdRequestFactory passes them. The places it always passes null are kept as unused.
 */
public class AdRequestParcel {
    public final int version;
    public final long birthday;
    public final Bundle customEventExtras;
    public final int gender;
    public final List<String> keywords;
    public final boolean testDevice;
    public final int childDirected;
    public final boolean manualImpressions;
    public final String unused9;
    public final Object unused10;
    public final Location location;
    public final String unused12;
    public final Bundle networkExtras;
    public final String contentUrl;
    public final List<String> neighboringUrls;
    public final Bundle unused16;
    public final String nonceCaller;
    public final boolean designedForFamilies;
    public final Object unused19;
    public final int validIntervalMillis;
    public final String correspondent;
    public final List<String> suppressedIds;
    public final int timeoutMillis;
    public final String unused24;

    /**
     * Keeps each argument as given; unlike the SDK's own parcel, this plain class is not
     * Parcelable, so it cannot be written to a Parcel.
     */
    public AdRequestParcel(int version, long birthday, Bundle customEventExtras, int gender,
            List<String> keywords, boolean testDevice, int childDirected, boolean manualImpressions,
            String unused9, Object unused10, Location location, String unused12, Bundle networkExtras,
            String contentUrl, List<String> neighboringUrls, Bundle unused16, String nonceCaller,
            boolean designedForFamilies, Object unused19, int validIntervalMillis, String correspondent,
            List<String> suppressedIds, int timeoutMillis, String unused24) {
        this.version = version;
        this.birthday = birthday;
        this.customEventExtras = customEventExtras;
        this.gender = gender;
        this.keywords = keywords;
        this.testDevice = testDevice;
        this.childDirected = childDirected;
        this.manualImpressions = manualImpressions;
        this.unused9 = unused9;
        this.unused10 = unused10;
        this.location = location;
        this.unused12 = unused12;
        this.networkExtras = networkExtras;
        this.contentUrl = contentUrl;
        this.neighboringUrls = neighboringUrls;
        this.unused16 = unused16;
        this.nonceCaller = nonceCaller;
        this.designedForFamilies = designedForFamilies;
        this.unused19 = unused19;
        this.validIntervalMillis = validIntervalMillis;
        this.correspondent = correspondent;
        this.suppressedIds = suppressedIds;
        this.timeoutMillis = timeoutMillis;
        this.unused24 = unused24;
    }
}
