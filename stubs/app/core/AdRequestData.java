package app.core;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the ads SDK's request data, which a request's builder fills. */
public class AdRequestData {
    public Date birthday;
    public int gender;
    public final Set<String> keywords = new LinkedHashSet<>();
    public final Set<String> testDevices = new LinkedHashSet<>();
    public final Set<String> suppressedIds = new LinkedHashSet<>();
    public Location location;
    public final Bundle networkExtras = new Bundle();
    public boolean designedForFamilies;
    public int childDirectedFlag = -1;
    public final List<String> neighboringUrls = new ArrayList<>();
    public String contentUrl;
    public int timeoutMillis;
}
