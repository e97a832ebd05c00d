/*
 * Robolectric tests of the RemoveAds screen, with Store.current replaced to choose what the
 * purchases query returns. open builds the activity, and settle lets the billing client's queued
 * calls finish and deliver their results on the main thread. purchased reads the "purchase" flag
 * the screen stores. The last test calls SignatureVerifier directly.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.core.SignatureVerifier;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.Store;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    @After
    public void unpaid() {
        // Store.current is static, so a replaced store would otherwise carry into later tests.
        Store.current = new Store();
    }

    /** Opens RemoveAds as MainActivity's menu does and lets the purchases query answer. */
    private RemoveAds open() throws Exception {
        // commit writes synchronously, so the value is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0).edit().putBoolean("FstLunch", false).commit();
        RemoveAds removeAds = Robolectric.buildActivity(RemoveAds.class).setup().get();
        // Without settling, the purchases answer would not yet reach the screen.
        settle(removeAds);
        return removeAds;
    }

    /** Waits for the calls already on the client's executor, then runs what they posted. */
    private static void settle(RemoveAds removeAds) throws Exception {
        ((com.android.billingclient.api.b_2) removeAds.billingClient).q.submit(() -> null).get();
        // This must follow waiting on the executor, because the callbacks it runs are posted only
        // when those calls end.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean purchased(RemoveAds removeAds) {
        // The flag reads false when it was never written.
        return removeAds.getSharedPreferences("MyPref", 0).getBoolean("purchase", false);
    }

    @Test
    public void unpaidStoreEndsCanceled() throws Exception {
        RemoveAds removeAds = open();
        assertEquals(View.VISIBLE, removeAds.buyButton.getVisibility());
        assertEquals("Remove Ads and enjoy the Ad-free experience!", removeAds.buyText.getText().toString());
        assertFalse(purchased(removeAds));

        removeAds.buyButton.performClick();
        // The click only queues the purchase call; settling makes it start the billing proxy
        // activity.
        settle(removeAds);
        Intent proxy = shadowOf(removeAds).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // Running the proxy with that intent ends the flow; with a default Store it reports a
        // canceled purchase.
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(purchased(removeAds));
    }

    @Test
    public void paidStoreWithBadSignatureIsRefused() throws Exception {
        // Answers with one purchase for the ads-removal product whose signature fails
        // verification.
        Store.current = new Store() {
            @Override
            public List<Purchase> purchases(String type) {
                try {
                    return List.of(new Purchase("{\"sku\":\"psychrometric_calculator_rmv_ads\",\"state\":1}", "AAAA"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        RemoveAds removeAds = open();
        // The refusal is already shown once open has settled, before any click.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(purchased(removeAds));
    }

    @Test
    public void verifierRefusesBadBase64AndUnreadableKey() throws Exception {
        String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi9B9qhC/Qoh3b4UNyY8mOzMeYnEx2hz7aG0NHhZAHENTL/+YtJoomfob7LXkLfWp4m4aW/xiRyEyirbjxGweDiT2r7cIAF8PTyI3jX7ahjx1/nCVKzovjRuH+EhcFxyIymcrio3bWW1n3rwql+gXIHN8mcDM5gMOusxTFtLG/X5Nq5o+jjr7l/Msis8VZiPwp4duWT9vw7CBl5c3uYzXHRH/7VB/ICyPCOElkDQDmDeUKB9xF2jH/Ifeh/k9++cAp18wZvMDeScj0MP5lxf10378MLXJ2uVtcmRNEokvgaboYm1NzhiR/Oen8H4VOUtVomdYOCLP2qAVsSTKLK7D9wIDAQAB";
        // A signature that is not Base64 gives false rather than an exception.
        assertFalse(SignatureVerifier.verifyPurchase(key, "{}", "not base64!"));
        // A key that cannot be read throws IOException instead of returning false.
        assertThrows(IOException.class, () -> SignatureVerifier.verifyPurchase("AAAA", "{}", "AAAA"));
    }
}
