package app.velrimex;

public final class GasDensity {
    /** Returns RT·(b + k·W), the numerator of the moist air specific volume. */
    public static double compute(double W, double k, double b, double RT) {
        return RT * (b + k * W);
    }
}
