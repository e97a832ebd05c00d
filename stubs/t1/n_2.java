/*
 * Fixed shared results, each a Play Billing code and message: -1 disconnected, -2 unsupported, -3
 * timeout, 5 developer error.
 */
package t1;

/** Stand-in for the billing client's fixed failure results. */
public final class n_2 {
    public static final e_2 b = of(-2, "The store does not support acknowledging purchases.");
    public static final e_2 f = of(5, "SKU type can't be empty.");
    public static final e_2 g = of(-2, "Current client doesn't support extra params for buy intent.");
    public static final e_2 h = of(-2, "Current client doesn't support offer id tokens.");
    public static final e_2 i = of(5, "Invalid purchase token.");
    public static final e_2 l = of(-1, "Service not connected.");
    public static final e_2 m = of(-3, "Timeout communicating with service.");
    public static final e_2 n = of(-2, "Current client doesn't support subscriptions.");
    public static final e_2 o = of(-2, "Current client doesn't support multi-item purchases.");

    private static e_2 of(int code, String message) {
        e_2 result = new e_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
