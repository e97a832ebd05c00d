package t1;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for the billing client's buy intent call to the store, without extras. */
public class t_2 implements Callable<Bundle> {
    private final com.android.billingclient.api.b_2 client;
    private final SkuDetails sku;
    private final String type;

    public t_2(com.android.billingclient.api.b_2 client, SkuDetails sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.f.buyIntent(client.e, sku.a(), type, null);
    }
}
