/*
 * Tests the home screen under Robolectric. It checks that the screen lists four calculator tiles
 * and a requested banner, that each tile opens its calculator, and that the ad SDK's queued
 * listener runs once. It also covers the banner following the activity lifecycle and each menu
 * item starting the expected intent. Each test instance builds one controller, and its steps share
 * it.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import app.core.AdManagerRemote;
import app.core.MobileAdsSettingManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link that the share and rate actions are expected to carry.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.example.psychrometric_calculator";

    /**
     * setup() runs the activity through create, start and resume, so the banner request already
     * exists when a test begins.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity home = controller.get();

    /**
     * Clicks a menu item through the shadow and returns the next intent the activity started.
     */
    private Intent choose(int item) {
        shadowOf(home).clickMenuItem(item);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        // show writes one line per text in layout order, so the four tile labels must come in this
        // order right before the banner line.
        assertTrue(Launch.show().contains("Air State\nMixing\nSensible Heating and Cooling\n"
                + "Cooling and Dehumidification\n[banner: ad requested]\n"));
    }

    @Test
    public void eachTileOpensItsCalculator() {
        // Tiles and calculator classes are paired by index, and each click is checked against the
        // next started activity.
        int[] tiles = {R.id.PipeSizing, R.id.AirOutletsSizing, R.id.EquipmentKw, R.id.CoolAndDeh};
        Class<?>[] screens = {Point.class, Mix.class, Heat.class, Cool.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void queuedInitializationListenerIsCalledOnce() {
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        manager.initialized = false; // an earlier test may have started the SDK in this process
        AtomicInteger calls = new AtomicInteger();
        // The listener is queued before initialization and is expected to run exactly once when
        // the SDK starts.
        manager.listeners.add(status -> calls.incrementAndGet());
        // A second activity; its setup starts the SDK again because initialized was reset above.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, calls.get());
        assertTrue(manager.initialized);
    }

    @Test
    public void bannerIsLoadedOnUnpaidCopyAndFollowsTheScreen() {
        AdManagerRemote manager = home.adView.core.manager;
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        assertNotNull(manager.lastRequest);
        // The activity's pause and resume are expected to reach the banner's manager.
        controller.pause();
        assertTrue(manager.paused);
        controller.resume();
        assertFalse(manager.paused);
        // The controller needs stop between pause and destroy; destroying the activity marks the
        // manager destroyed.
        controller.pause().stop().destroy();
        assertTrue(manager.destroyed);
    }

    @Test
    public void settingsAndHelpOpen() {
        assertEquals(Setting.class.getName(), choose(R.id.Setting).getComponent().getClassName());
        assertEquals(Help.class.getName(), choose(R.id.Help).getComponent().getClassName());
    }

    @Test
    public void shareSendsChooserWithSubjectAndStoreLink() {
        Intent chooser = choose(R.id.ShareUs);
        // The send intent sits inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("check out this helpful app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreLink() {
        Intent rate = choose(R.id.RateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
    }

    @Test
    public void contactOpensMailWithAddressAndSubject() {
        Intent mail = choose(R.id.ContactUs);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The URI is a bare mailto:, so the recipient comes only from the EXTRA_EMAIL array.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"feedback@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Psychrometric Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void removeAdsShowsWhileUnpaidAndOpens() {
        MenuBuilder menu = new MenuBuilder(home);
        // Both menu callbacks are run by hand so the check sees the item as prepared for an unpaid
        // copy.
        home.onCreateOptionsMenu(menu);
        home.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.RemoveAds).isVisible());
        assertEquals(RemoveAds.class.getName(), choose(R.id.RemoveAds).getComponent().getClassName());
    }
}
