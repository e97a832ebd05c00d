package app.velrimex;

public final class HeatCapacity {
    /** Returns X − cp·(t − tw), the wet bulb heat balance less the dry air's sensible heat. */
    public static double compute(double t, double tw, double cp, double X) {
        return X - cp * (t - tw);
    }
}
