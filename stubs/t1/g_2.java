package t1;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing client's listener of an owned-purchases query. */
public interface g_2 {
    void a(e_2 result, List<Purchase> purchases);
}
