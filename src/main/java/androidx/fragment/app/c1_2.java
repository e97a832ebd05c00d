package androidx.fragment.app;

public final class c1_2 {
    /** Returns c·ln(x) + r, the logarithmic term of the saturation and dew point fits. */
    public static double a(double x, double c, double r) {
        return c * Math.log(x) + r;
    }
}
