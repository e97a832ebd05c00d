package t1;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing client's listener of buy flow results. */
public interface h_2 {
    void v(e_2 result, List<Purchase> purchases);
}
