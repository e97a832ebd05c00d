package store;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.UpdatesReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store's billing service that the billing client binds to. It runs in process:
 * the client's connection gets this object as its binder and calls it directly. This store
 * answers unpaid: it owns no purchases and its buy screen ends without payment. Only tests
 * replace {@link #current}.
 */
public class Store extends Binder {
    public static Store current = new Store();

    /** The purchases of this type the user owns: none here. */
    public List<Purchase> purchases(String type) {
        return new ArrayList<>();
    }

    /** True when the user owns a purchase with this token. */
    public boolean acknowledge(String token) {
        for (Purchase purchase : purchases("inapp")) {
            if (token.equals(purchase.c.optString("purchaseToken"))) {
                return true;
            }
        }
        return false;
    }

    /** Details of each SKU asked for, of the type asked. */
    public List<SkuDetails> skuDetails(String type, List<String> skus) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(new JSONObject().put("sku", sku).put("type", type).toString()));
        }
        return details;
    }

    /** A buy screen for the SKU. Nothing is paid here, so its answer is always code 1, cancelled. */
    public Bundle buyIntent(Context context, String sku, String type, Bundle extras) {
        Intent answer = new Intent(UpdatesReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(g3.a_2.RESPONSE_CODE, 1).putExtra(g3.a_2.DEBUG_MESSAGE, "Purchase canceled: " + sku);
        Bundle reply = new Bundle();
        reply.putInt(g3.a_2.RESPONSE_CODE, 0);
        reply.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, answer, PendingIntent.FLAG_IMMUTABLE));
        return reply;
    }
}
