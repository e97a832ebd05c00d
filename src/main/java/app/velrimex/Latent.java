package app.velrimex;

public final class Latent {
    /** Returns N / (D − c·tw), the humidity ratio from the wet bulb heat balance. */
    public static double compute(double tw, double c, double D, double N) {
        return N / (D - c * tw);
    }
}
