package app.math;

public final class LogTerm {
    /** Returns c·ln(x) + r, the logarithmic term of the saturation and dew point fits. */
    public static double compute(double x, double c, double r) {
        return c * Math.log(x) + r;
    }
}
