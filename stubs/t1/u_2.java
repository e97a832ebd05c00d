/*
 * Collects each product's SKU, asks the store for their details and posts them with code 0 through
 * client.c.
 */
package t1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/** Stand-in for the billing client's SKU details query to the store. */
public class u_2 implements Callable<Void> {
    private final com.android.billingclient.api.b_2 client;
    private final String type;
    private final List<o_2> products;
    private final i_2 listener;

    public u_2(com.android.billingclient.api.b_2 client, String type, List<o_2> products, i_2 listener) {
        this.client = client;
        this.type = type;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<String> skus = new ArrayList<>();
        for (o_2 product : products) {
            skus.add(product.a);
        }
        List<SkuDetails> details = client.f.skuDetails(type, skus);
        client.c.post(() -> listener.a(new e_2(), details));
        return null;
    }
}
