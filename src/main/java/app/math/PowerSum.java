package app.math;

public final class PowerSum {
    /** Returns t1 + t2 + t3 + c·p^e: the dew point fit's terms summed with its power term. */
    public static double compute(double p, double e, double c, double t3, double t2, double t1) {
        return t1 + t2 + t3 + c * Math.pow(p, e);
    }
}
