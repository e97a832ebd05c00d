/*
 * This activity sells a one-time in-app item that removes ads and shows whether it is already
 * owned. onCreate builds a billing client, queries owned "inapp" purchases and sets the button and
 * text from a boolean "purchase" kept in the "MyPref" preferences. purchase(View) makes sure a
 * client is connected, then launchPurchaseFlow queries the item's details and, in the details
 * callback, builds a buy intent and starts ProxyBillingActivity with it. Purchase results come
 * back through v(...), which, like the startup query, hands purchase lists to processPurchases.
 * processPurchases checks signatures, acknowledges where needed and writes the "purchase" flag,
 * which every later screen refresh reads.
 */
package com.weltaza.android.Psychrometric_Calculator;

import app.core.SignatureVerifier;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import base.SolverBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import t1.d_2;
import t1.g_2;
import t1.i_2;
import t1.m_2;
import t1.n_2;
import t1.o_2;
import t1.r_2;
import t1.s_2;
import t1.t_2;
import t1.u_2;
import t1.x;
import t1.z_2;

/**
 * Implements t1.h_2 by overriding v(...) below, and passes itself as the last constructor argument
 * of each billing client, so that client can reach v(...).
 */
public class RemoveAds extends SolverBase implements t1.h_2 {
    /**
     * Product id used both in the details query and to match purchases, through contains() on the
     * list each Purchase returns from b().
     */
    private static final String SKU_PURCHASE = "psychrometric_calculator_rmv_ads";
    public TextView buyText;
    public Button buyButton;
    /**
     * Declared as a_2 but only ever assigned a b_2, which is why the casts to b_2 further down
     * hold; purchase() replaces it when a() returns false.
     */
    public com.android.billingclient.api.a_2 billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define the buyText and buy ids that are looked up below.
        setContentView(R.layout.remove_ads);

        // On first launch, go to the main screen instead.
        if (Boolean.valueOf(getSharedPreferences("PREFS", MODE_PRIVATE).getBoolean("FstLunch", true)).equals(true)) {
            startActivity(new Intent(RemoveAds.this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        buyText = findViewById(R.id.buyText);
        buyButton = findViewById(R.id.buy);

        // The activity is passed for both of the last two arguments, one as the context and one as
        // the t1.h_2 implementation whose v(...) is defined here.
        com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(null, true,
                this, this);
        billingClient = client;

        // The t1.c_2 callback's a(...) runs the owned-purchase query without looking at
        // billingResult, unlike the callback in purchase(), which only proceeds on code 0.
        client.c(new t1.c_2() {

            @Override
            public void a(t1.e_2 billingResult) {
                billingClient.b("inapp", new g_2() {
                    @Override
                    public void a(t1.e_2 purchasesResult, List<Purchase> list) {
                        // Only code 0 is acted on; any other code leaves the stored flag as it
                        // was.
                        if (purchasesResult.a == 0) {
                            // A non-empty list is checked purchase by purchase; an empty one
                            // resets the stored flag to false, but the screen is not refreshed for
                            // that case.
                            if (list.size() > 0) {
                                processPurchases(list);
                            } else {
                                savePurchaseState(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void b() {

            }
        });


        // This read happens right away, before the asynchronous query above has answered, so the
        // screen first shows the stored value; processPurchases calls recreate() when it later
        // stores true.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        boolean isItemPurchased = sharedPreferences.getBoolean("purchase", false);
        if (isItemPurchased) {
            buyButton.setVisibility(View.GONE);
            buyText.setText("Thank you for purchasing this item.");
        } else {
            buyButton.setVisibility(View.VISIBLE);
            buyText.setText("Remove Ads and enjoy the Ad-free experience!");
        }
    }

    @Override
    public void onDestroy() {
        // Writes the same key that onCreate reads, so the next onCreate of this activity takes the
        // redirect branch.
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putBoolean("FstLunch", true).apply();
        super.onDestroy();
        // Ends the connection in a fixed order: d.a() first, then the connection object's fields
        // under its lock, then unbinding, then the executor, and a is set to 3 last.
        if (this.billingClient != null) {
            // End the billing connection
            com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) this.billingClient;
            try {
                billingClient.d.a();
                if (billingClient.g != null) {
                    m_2 connection = billingClient.g;
                    // Changing c and b while holding connection.a keeps them consistent for any
                    // other code that locks the same object.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // g is a ServiceConnection and e a Context, as unbindService requires. Unbinding
                // happens only when both g and f are set, and g is cleared afterwards so the
                // unbind is not repeated.
                if (billingClient.g != null && billingClient.f != null) {
                    g3.a_2.e("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g);
                    billingClient.g = null;
                }
                billingClient.f = null;
                // shutdownNow interrupts tasks already running on the executor and drops queued
                // ones; the field is cleared so the executor is not reused.
                ExecutorService executorService = billingClient.q;
                if (executorService != null) {
                    executorService.shutdownNow();
                    billingClient.q = null;
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                g3.a_2.f("BillingClient", (new StringBuilder(valueOf.length() + 48)).append("There was an exception while ending connection: ").append(valueOf).toString());
            } finally {
                // Runs even after an exception, so a ends as 3 however teardown went.
                billingClient.a = 3;
            }
        }
    }

    /**
     * Takes a View so it can act as a click handler. When a() returns false, a new client replaces
     * the field and the flow starts only from its connection callback on code 0; otherwise it
     * starts at once.
     */
    public void purchase(View view) {
        if (!billingClient.a()) {
            com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(null, true,
                    this, this);
            billingClient = client;
            client.c(new t1.c_2() {

                @Override
                public void a(t1.e_2 billingResult) {
                    if (billingResult.a == 0) {
                        // The billing client is ready.
                        launchPurchaseFlow();
                    } else {
                        // Handle the error.
                        Toast.makeText(getApplicationContext(),"Error " + billingResult.b, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void b() {

                }
            });
        } else {
            launchPurchaseFlow();
        }
    }

    /**
     * Purchases whose b() list lacks the product id are skipped. For matching ones, a() of 1 leads
     * to verification and then acknowledgement or storing, 2 only shows a pending message, and 0
     * resets the state.
     */
    public void processPurchases(List<com.android.billingclient.api.Purchase> purchases) {
        for (final com.android.billingclient.api.Purchase purhases : purchases) {
            if (purhases.b().contains(SKU_PURCHASE) && purhases.a() == 1) {
                // Fields a and b go to verifyPurchase as the signed data and its signature.
                final String signedData = purhases.a;
                final String signature = purhases.b;
                boolean result = false;
                try {
                    // The first argument is the app's encoded public key. An IOException from the
                    // check leaves result false, which is then treated as an invalid purchase.
                    result = SignatureVerifier.verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi9B9qhC/Qoh3b4UNyY8mOzMeYnEx2hz7aG0NHhZAHENTL/+YtJoomfob7LXkLfWp4m4aW/xiRyEyirbjxGweDiT2r7cIAF8PTyI3jX7ahjx1/nCVKzovjRuH+EhcFxyIymcrio3bWW1n3rwql+gXIHN8mcDM5gMOusxTFtLG/X5Nq5o+jjr7l/Msis8VZiPwp4duWT9vw7CBl5c3uYzXHRH/7VB/ICyPCOElkDQDmDeUKB9xF2jH/Ifeh/k9++cAp18wZvMDeScj0MP5lxf10378MLXJ2uVtcmRNEokvgaboYm1NzhiR/Oen8H4VOUtVomdYOCLP2qAVsSTKLK7D9wIDAQAB",
                            signedData, signature);
                } catch (IOException e) {
                }

                // This return leaves the whole method, so purchases after a failed one in the same
                // list are not looked at.
                if (!result) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // optBoolean defaults to true, so a purchase whose JSON has no "acknowledged" key
                // takes the already-acknowledged branch.
                if (!purhases.c.optBoolean("acknowledged", true)) {
                    // Acknowledge the purchase
                    JSONObject purchaseJson = purhases.c;
                    // "token" is tried first and "purchaseToken" second; if both are missing,
                    // optString gives an empty string, which the isEmpty branch below catches.
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    t1.a_2 params = new t1.a_2();
                    params.a = purchaseToken;
                    t1.b_2 listener = this.purchaseListener;
                    com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.billingClient;
                    t1.e_2 acknowledgeResult;
                    // Picks the result: n_2.l when a() is false, n_2.i for an empty token, n_2.b
                    // when k is false; otherwise an s_2 task is scheduled with a 30000 ms timeout,
                    // an r_2 fallback and client.d().
                    if (!client.a()) {
                        acknowledgeResult = n_2.l;
                    } else if (TextUtils.isEmpty(params.a)) {
                        g3.a_2.f("BillingClient", "Please provide a valid purchase token.");
                        acknowledgeResult = n_2.i;
                    } else if (!client.k) {
                        acknowledgeResult = n_2.b;
                    } else {
                        // A non-null return from g means the task was scheduled, and
                        // purchaseListener is left to the scheduled s_2 task and its r_2 fallback.
                        // continue moves on to the next purchase instead of reporting now.
                        if (client.g(new s_2(client, params, listener), 30000L, new r_2(listener, 0), client.d()) != null) {
                            continue;
                        }
                        // Reached only when g returned null; f() supplies the result reported
                        // right away.
                        acknowledgeResult = client.f();
                    }
                    // Reports an early result at once; purchaseListener acts only on code 0, so
                    // failures here are silent.
                    listener.a(acknowledgeResult);
                } else {
                    // Stores and refreshes only when the flag is still false. For example, the
                    // first pass stores true and calls recreate(); the new onCreate queries again,
                    // finds the flag true and does not recreate a second time.
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    boolean isItemPurchased = sharedPreferences.getBoolean("purchase", false);
                    if (!isItemPurchased) {
                        savePurchaseState(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                        recreate();
                    }
                }
            } else if (purhases.b().contains(SKU_PURCHASE) && purhases.a() == 2) {
                // Nothing is stored for a pending purchase, so the button stays as it was.
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if (purhases.b().contains(SKU_PURCHASE) && purhases.a() == 0) {
                // Resets the flag and updates the views directly, without recreate().
                savePurchaseState(false);
                buyText.setText("Remove Ads and enjoy the Ad-free experience!");
                buyButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A field initializer, so it exists before onCreate runs. On code 0 it stores true, shows a
     * message and rebuilds the activity; every other code is ignored.
     */
    public t1.b_2 purchaseListener = new t1.b_2() {
        @Override
        public void a(t1.e_2 billingResult) {
            if (billingResult.a == 0) {
                savePurchaseState(true);
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                recreate();
            }
        }
    };

    @Override
    public void v(t1.e_2 result, List<com.android.billingclient.api.Purchase> purchases) {
        if (result.a == 0 && purchases != null) {
            processPurchases(purchases);
        } else if (result.a == 1) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else if (result.a == 7) {
            // Item already owned: query the existing purchases again.
            billingClient.b("inapp", new g_2() {
                @Override
                public void a(t1.e_2 billingResult, List<com.android.billingclient.api.Purchase> list) {
                    // Both code 0 and a non-null list are required; otherwise the re-query does
                    // nothing.
                    if (billingResult.a == 0 && list != null) {
                        processPurchases(list);
                    }
                }
            });

        } else {
            Toast.makeText(getApplicationContext(),"Error " + result.b, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works in two stages: first it queries the product's details; then the details callback
     * defined below checks the entries and launches the buy intent.
     */
    public final void launchPurchaseFlow() {
        // Query the product details
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_PURCHASE);
        // A copy of the single-id list; each id in it becomes an o_2 entry in the query further
        // down.
        List<String> requestedSkus = new ArrayList<>(skuList);
        com.android.billingclient.api.a_2 client = this.billingClient;

        i_2 skuDetailsListener = new i_2() {
            @Override
            public void a(t1.e_2 billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
                // A non-zero code shows the error text; code 0 with a null or empty list shows
                // that the item was not found.
                if (billingResult.a == 0) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        // Only the first returned entry is used, even if the store returns more.
                        SkuDetails skuDetails = skuDetailsList.get(0);
                        // Create the billing flow params for the purchase
                        ArrayList<SkuDetails> skuDetailsList2 = new ArrayList<>();
                        skuDetailsList2.add(skuDetails);
                        // Checks that the list has entries and that none is null; the type and
                        // package rules below apply only when more than one entry is present.
                        if (skuDetailsList2.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        int skuCount = skuDetailsList2.size();
                        for (int i = 0; i < skuCount; i++) {
                            if (skuDetailsList2.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        if (skuDetailsList2.size() > 1) {
                            SkuDetails first = skuDetailsList2.get(0);
                            String firstType = first.b();
                            int typeCount = skuDetailsList2.size();
                            for (int i = 0; i < typeCount; i++) {
                                SkuDetails other = skuDetailsList2.get(i);
                                // Every entry must share the first entry's type unless either type
                                // is "play_pass_subs".
                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                        && !firstType.equals(other.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = first.c();
                            int packageCount = skuDetailsList2.size();
                            for (int i = 0; i < packageCount; i++) {
                                SkuDetails other = skuDetailsList2.get(i);
                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                        && !firstPackage.equals(other.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        d_2 flowParams = new d_2();
                        // a is true whenever the first entry has a non-empty c(); the check below
                        // then requires the client's j flag.
                        flowParams.a = !skuDetailsList2.get(0).c().isEmpty();
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = skuDetailsList2;
                        flowParams.g = false;

                        // Launch the billing flow
                        RemoveAds activity = RemoveAds.this;
                        com.android.billingclient.api.b_2 billingImpl = (com.android.billingclient.api.b_2) activity.billingClient;
                        t1.e_2 failure;
                        // Labeled blocks pick the failure: break flowFailed goes straight to
                        // billingImpl.e(failure) with failure already set, break
                        // serviceDisconnected first sets n_2.l, and a() returning false also lands
                        // on n_2.l. Both success and a non-zero buy response return before either.
                        flowFailed:
                        {
                            serviceDisconnected:
                            {
                                if (billingImpl.a()) {
                                    ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                                    flowSkus.addAll(flowParams.f);
                                    SkuDetails firstSku = flowSkus.get(0);
                                    String skuType = firstSku.b();
                                    // The type comes from the returned details; a "subs" type
                                    // needs the h flag or the flow ends with n_2.n.
                                    if (skuType.equals("subs") && !billingImpl.h) {
                                        g3.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                        failure = n_2.n;
                                        break flowFailed;
                                    }
                                    // With g false, b and d null and e 0 as set above, this check
                                    // depends only on a, so a non-empty c() on the first entry
                                    // needs j, or the flow ends with n_2.g.
                                    if ((flowParams.g || flowParams.b != null || flowParams.d != null
                                            || flowParams.e != 0 || flowParams.a) && !billingImpl.j) {
                                        g3.a_2.f("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        failure = n_2.g;
                                        break flowFailed;
                                    }
                                    // More than one entry needs the o flag; with the single entry
                                    // used here this never fails.
                                    if (flowSkus.size() > 1 && !billingImpl.o) {
                                        g3.a_2.f("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        failure = n_2.o;
                                        break flowFailed;
                                    }
                                    String skuDescription = "";
                                    // Joins each entry's string form with ", ", for example "A, B"
                                    // for two entries. The text is used only in log messages.
                                    for (int i = 0; i < flowSkus.size(); i++) {
                                        skuDescription = skuDescription + flowSkus.get(i);
                                        if (i < flowSkus.size() - 1) {
                                            skuDescription = skuDescription.concat(", ");
                                        }
                                    }
                                    g3.a_2.e("BillingClient",
                                            "Constructing buy intent for " + skuDescription + ", item type: " + skuType);
                                    Callable buyIntentTask;
                                    // When j is set, a z_2 task gets a bundle of extra fields and
                                    // an API version; otherwise a t_2 task gets only the first
                                    // entry and its type.
                                    if (billingImpl.j) {
                                        boolean supportsPendingPurchases = billingImpl.k;
                                        boolean pendingPurchasesEnabled = billingImpl.p;
                                        String libraryVersion = billingImpl.b;
                                        Bundle extras = new Bundle();
                                        // The bundle always carries the client's b value under
                                        // "playBillingLibraryVersion"; the other keys are added
                                        // only when their values are non-empty or non-zero.
                                        extras.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = flowParams.e;
                                        if (prorationMode != 0) {
                                            extras.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            extras.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d)) {
                                            extras.putString("obfuscatedProfileId", flowParams.d);
                                        }
                                        if (flowParams.g) {
                                            extras.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            extras.putString("oldSkuPurchaseToken", flowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("paymentsPurchaseParams", null);
                                        }
                                        // "enablePendingPurchases" is set only when both k and p
                                        // are true.
                                        if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                            extras.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        int flowSkuCount = flowSkus.size();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasOfferTypes = false;
                                        boolean hasSerializedDocIds = false;
                                        // Builds index-aligned lists, one slot per entry, and the
                                        // has* flags record whether any slot holds a value. For
                                        // one entry with an empty offer_id and offer_type 0,
                                        // neither "SKU_OFFER_ID_LIST" nor "SKU_OFFER_TYPE_LIST" is
                                        // added.
                                        for (int i = 0; i < flowSkuCount; i++) {
                                            SkuDetails sku = flowSkus.get(i);
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            // offer_id_token is read by parsing the entry's raw
                                            // JSON string a again; a parse error leaves it empty.
                                            String originalJson = sku.a;
                                            String offerIdToken = "";
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocId = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferTypes |= offerType != 0;
                                            hasSerializedDocIds |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdTokens) {
                                            // A non-empty offer id token requires the m flag;
                                            // without it the flow stops with n_2.h before any
                                            // intent is built.
                                            if (!billingImpl.m) {
                                                failure = n_2.h;
                                                break flowFailed;
                                            }
                                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferIds) {
                                            extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes) {
                                            extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocIds) {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        boolean hasSkuPackageName;
                                        // hasSkuPackageName feeds the choice of API version below.
                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                            extras.putString("skuPackageName", firstSku.c());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("accountName", null);
                                        }
                                        if (flowSkus.size() > 1) {
                                            // Starts at index 1 because the first entry is passed
                                            // to the task separately.
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                                            for (int i = 1; i < flowSkus.size(); i++) {
                                                additionalSkus.add(flowSkus.get(i).a());
                                                additionalSkuTypes.add(flowSkus.get(i).b());
                                            }
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // PROXY_PACKAGE is read from the Intent that started this
                                        // activity. Its version comes from the package manager of
                                        // context e, and an unknown package is recorded as
                                        // "package not found".
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extras.putString("proxyPackage", proxyPackage);
                                            try {
                                                extras.putString("proxyPackageVersion",
                                                        billingImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extras.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int apiVersion;
                                        // For example, n false and k true gives 9; n true with a
                                        // non-empty c() gives 15; k false gives 7 or 6 depending
                                        // on g.
                                        if (billingImpl.n && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (billingImpl.k) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = flowParams.g ? 7 : 6;
                                        }
                                        buyIntentTask = new z_2(billingImpl, apiVersion, firstSku, skuType, flowParams, extras);
                                    } else {
                                        buyIntentTask = new t_2(billingImpl, firstSku, skuType);
                                    }
                                    // Schedules the task on executor c with a 5000 ms limit and no
                                    // fallback, then blocks the calling thread for up to 5000 ms
                                    // more waiting for the bundle.
                                    Future future = billingImpl.g(buyIntentTask, 5000L, null, billingImpl.c);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // Response code and message are read with g3.a_2 helpers;
                                        // a non-zero code is wrapped in a new e_2 and passed to
                                        // billingImpl.e before returning.
                                        int responseCode = g3.a_2.a(buyIntentBundle, "BillingClient");
                                        String debugMessage = g3.a_2.d(buyIntentBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            g3.a_2.f("BillingClient",
                                                    "Unable to buy item, Error response code: " + responseCode);
                                            t1.e_2 errorResult = new t1.e_2();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            billingImpl.e(errorResult);
                                            return;
                                        }
                                        // The BUY_INTENT PendingIntent from the bundle is passed
                                        // on to ProxyBillingActivity; the purchase outcome is not
                                        // handled in this method.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        g3.a_2.f("BillingClient",
                                                "Time out while launching billing flow: ; for sku: " + skuDescription
                                                + "; try to reconnect");
                                        failure = n_2.m;
                                        break flowFailed;
                                    } catch (Exception e) {
                                        g3.a_2.f("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skuDescription
                                                + "; try to reconnect");
                                        break serviceDisconnected;
                                    }
                                    return;
                                }
                            }
                            failure = n_2.l;
                        }
                        // Every failure chosen above ends here, in a single call to billingImpl.e
                        // with that result.
                        billingImpl.e(failure);
                    }
                    else {
                        // Shown for code 0 when the list is null or empty, including the
                        // synchronous fallback below when it carries code 0.
                        Toast.makeText(getApplicationContext(),"Purchase Item not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Handle the error.
                    Toast.makeText(getApplicationContext()," Error " + billingResult.b, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Query the SKU details of the in-app product
        com.android.billingclient.api.b_2 queryClient = (com.android.billingclient.api.b_2) client;
        t1.e_2 queryResult;
        // A false a() gives n_2.l. Otherwise each id becomes an o_2, and an empty id throws; a u_2
        // query task is then scheduled with a 30000 ms timeout, an x fallback and queryClient.d().
        if (!queryClient.a()) {
            queryResult = n_2.l;
        } else if (TextUtils.isEmpty("inapp")) {
            g3.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            queryResult = n_2.f;
        } else {
            ArrayList<o_2> products = new ArrayList<>();
            for (String sku : requestedSkus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                products.add(new o_2(sku));
            }
            // A non-null return means the task will call skuDetailsListener later, so this method
            // returns without calling it now.
            if (queryClient.g(new u_2(queryClient, "inapp", products, skuDetailsListener), 30000L,
                    new x(skuDetailsListener, 0), queryClient.d()) != null) {
                return;
            }
            queryResult = queryClient.f();
        }
        // The synchronous result always comes with a null list, so the listener shows either the
        // error text or, for code 0, the not-found message.
        skuDetailsListener.a(queryResult, null);
    }

    /**
     * commit() writes before returning, and the in-memory value is updated, so an onCreate run
     * after recreate() reads the new state.
     */
    public final void savePurchaseState(boolean purchaseState) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        sp.edit().putBoolean("purchase", purchaseState).commit();
    }

    @Override
    public void onStop() {
        // Setting the key here as well means a screen that only went to the background is also
        // redirected the next time onCreate runs.
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putBoolean("FstLunch", true).apply();
        super.onStop();
    }
}
