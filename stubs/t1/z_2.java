package t1;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing client's buy intent call to the store with extras. The version and
 * flow parameters the caller passes change nothing at the in-process store.
 */
public class z_2 implements Callable<Bundle> {
    private final com.android.billingclient.api.b_2 client;
    private final SkuDetails sku;
    private final String type;
    private final Bundle extras;

    public z_2(com.android.billingclient.api.b_2 client, int apiVersion, SkuDetails sku, String type, d_2 params,
            Bundle extras) {
        this.client = client;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.f.buyIntent(client.e, sku.a(), type, extras);
    }
}
