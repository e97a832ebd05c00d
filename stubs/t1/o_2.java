package t1;

/** Stand-in for the billing client's product in a SKU details query: a is the SKU. */
public class o_2 {
    public final String a;

    public o_2(String sku) {
        a = sku;
    }
}
