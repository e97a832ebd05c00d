package app.velrimex;

public final class RelativeHumidity {
    /** Returns mu / (b − a·pws/p), the relative humidity from the degree of saturation mu. */
    public static double compute(double pws, double p, double a, double b, double mu) {
        return mu / (b - a * pws / p);
    }
}
