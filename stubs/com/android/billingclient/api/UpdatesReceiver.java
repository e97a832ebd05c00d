package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import t1.e_2;
import t1.h_2;

/**
 * Stand-in for the billing client's receiver of buy results (the type of b_2.d): the store's answer
 * comes as a broadcast and goes to the purchases listener on the client's handler.
 */
public class UpdatesReceiver extends BroadcastReceiver {
    public static final String ACTION = "billing.BUY_RESULT";
    final Context context;
    final h_2 listener;
    private final Handler handler;
    private boolean registered;

    UpdatesReceiver(Context context, h_2 listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
    }

    void register() {
        context.registerReceiver(this, new IntentFilter(ACTION), null, handler, Context.RECEIVER_NOT_EXPORTED);
        registered = true;
    }

    /** Stops receiving. */
    public void a() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        e_2 result = new e_2();
        result.a = g3.a_2.a(intent.getExtras(), "BillingClient");
        result.b = g3.a_2.d(intent.getExtras(), "BillingClient");
        // The store's answer carries no purchases.
        listener.v(result, null);
    }
}
