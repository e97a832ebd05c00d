/*
 * Checks, under Robolectric, the ad request parcel that the home screen's banner hands to its ad
 * manager. It covers the request sent when the activity starts, and one built from a builder
 * carrying keywords and this device as a test device.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdRequest;

import com.weltaza.android.Psychrometric_Calculator.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void homeScreenBannerRequestIsBuiltByFactory() {
        // setup() has already sent the banner request, so lastRequest holds it without any loadAd
        // call here. The test pins its default fields: version 8, birthday -1, no keywords, empty
        // correspondent and no nonce caller.
        AdRequestParcel parcel = home.adView.core.manager.lastRequest;
        assertEquals(8, parcel.version);
        assertEquals(-1, parcel.birthday);
        assertNull(parcel.keywords);
        assertFalse(parcel.testDevice);
        assertEquals("", parcel.correspondent);
        assertNull(parcel.nonceCaller);
    }

    @Test
    public void keywordsAndThisDeviceAsTestDeviceReachTheParcel() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.data.keywords.addAll(Arrays.asList("humidity", "dew point"));
        // Listing the id that AdUtil returns for this same activity is what the test expects to
        // turn the parcel's testDevice flag on.
        builder.data.testDevices.add(AdUtil.getDeviceId(home));
        home.adView.loadAd(new AdRequest(builder));
        AdRequestParcel parcel = home.adView.core.manager.lastRequest;
        assertEquals(Arrays.asList("humidity", "dew point"), parcel.keywords);
        assertTrue(parcel.testDevice);
    }
}
