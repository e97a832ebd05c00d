package app.velrimex;

public final class MoistAirEnthalpy {
    /** Returns (L − c·tw)·Ws, the heat that saturates the air at the wet bulb temperature tw. */
    public static double compute(double tw, double c, double L, double Ws) {
        return (L - c * tw) * Ws;
    }
}
