package t1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the billing client's listener of a SKU details query. */
public interface i_2 {
    void a(e_2 result, List<SkuDetails> details);
}
