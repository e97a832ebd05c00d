package t1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for the billing client's buy flow parameters; f holds the SKUs to buy. */
public class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
