package app.core;

public final class PolyTerms {
    /** Returns c·x^n + r, one power term of a polynomial added to the rest of it. */
    public static double addTerm(double x, double n, double c, double r) {
        return c * Math.pow(x, n) + r;
    }
}
