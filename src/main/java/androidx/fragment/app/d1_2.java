package androidx.fragment.app;

public final class d1_2 {
    /** Returns t1 + t2 + t3 + c·p^e: the dew point fit's terms summed with its power term. */
    public static double d(double p, double e, double c, double t3, double t2, double t1) {
        return t1 + t2 + t3 + c * Math.pow(p, e);
    }
}
