package settings;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's app-wide request settings: the test device ids set for every request. */
public class SdkRequestSettings {
    public final List<String> testDeviceIds = new ArrayList<>();
}
