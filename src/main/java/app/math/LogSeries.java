package app.math;

public final class LogSeries {
    /** Returns c·(ln x)^n + r, one term of a series in ln x added to the rest of it. */
    public static double compute(double x, double n, double c, double r) {
        return c * Math.pow(Math.log(x), n) + r;
    }
}
