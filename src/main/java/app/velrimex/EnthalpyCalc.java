package app.velrimex;

public final class EnthalpyCalc {
    /** Returns cpt + W·(L + cv·t), the moist air enthalpy from the dry air part cpt. */
    public static double compute(double t, double cv, double L, double W, double cpt) {
        return cpt + W * (L + cv * t);
    }
}
