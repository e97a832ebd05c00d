package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Stand-in for the billing client's activity that hosts the store's buy screen. It sends the
 * store's BUY_INTENT and ends; the store's answer reaches the client's UpdatesReceiver.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ((PendingIntent) getIntent().getParcelableExtra("BUY_INTENT")).send();
        } catch (PendingIntent.CanceledException e) {
            g3.a_2.f("BillingClient", "The buy intent was cancelled: " + e);
        }
        finish();
    }
}
