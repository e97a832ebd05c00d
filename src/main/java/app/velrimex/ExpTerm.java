package app.velrimex;

public final class ExpTerm {
    /** Returns b^(c·ln x + r): the saturation pressure fit raised on the given base. */
    public static double calculate(double x, double c, double r, double b) {
        return Math.pow(b, c * Math.log(x) + r);
    }
}
