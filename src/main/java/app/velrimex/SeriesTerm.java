package app.velrimex;

public final class SeriesTerm {
    /** Returns c·(ln x)^n, one term of the dew point fit in ln of the vapour pressure. */
    public static double compute(double x, double n, double c) {
        return c * Math.pow(Math.log(x), n);
    }
}
