package app.velrimex;

import app.core.PolyTerms;

import app.math.LogTerm;
import app.math.PowerSum;

import base.SolverBase;
import app.math.LogSeries;

public class PsychrometricSolver extends SolverBase {
    /**
     * Derives the psychrometric state at a given altitude by stepping the wet-bulb
     * temperature down from the dry-bulb temperature until the dew point computed
     * from the vapour pressure no longer exceeds the target given as third argument.
     *
     * @return array:
     * [0] total pressure, [1] sat. vapor pressure, [2] humidity ratio,
     * [3] actual vapor pressure, [4] specific volume,
     * [5] total enthalpy, [6] relative humidity, [7] wet-bulb temp
     */
    public static double[] solveForDewPoint(double altitude, double dryBulb, double dewPoint) {
        // Barometric pressure from altitude. At altitude 0 this gives 101325. The base turns
        // negative past about 44331 (1 / 2.25577e-5), which makes Math.pow return NaN.
        double total = 101325.0 * Math.pow(1.0 - 2.2557700000000003e-05 * altitude, 5.25588);

        // Above 273.15 K (dryBulb > 0) one coefficient set is used, otherwise the other. The
        // exponential uses the base 2.71828 rather than Math.E, so results differ slightly from
        // Math.exp.
        double satVaporPressure = ((dryBulb + 273.15) > 273.15)
                ? Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 6.5459673, PolyTerms.addTerm(dryBulb + 273.15, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 4.1764768e-05, (-0.048640239 * (dryBulb + 273.15) + (-5800.2206 / (dryBulb + 273.15) + 1.3914993))))))
                : Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 4.1635019, PolyTerms.addTerm(dryBulb + 273.15, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulb + 273.15, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 6.2215701e-07, (-0.009677843 * (dryBulb + 273.15) + (-5674.5359 / (dryBulb + 273.15) + 6.3925247)))))));
        // Saturation humidity ratio 0.621945·Pws/(P − Pws). It only makes sense while Pws stays
        // below P.
        double satHumidityRatio = satVaporPressure * 0.621945 / (total - satVaporPressure);

        boolean iterating = true;
        // The search starts at the dry-bulb temperature. The loop decrements before testing, so
        // the first candidate is dryBulb − 0.001.
        double tWet = dryBulb;
        double volumeNumerator = 0, rh = 0, humidityRatio = 0, enthalpy = 0, specificVolume = 0, vapourPressure = 0;

        while (iterating) {
            // Fixed step of 0.001. A 10-degree depression therefore takes about 10000 passes.
            // There is no lower bound, so the loop ends only when the exit test is met.
            tWet -= 0.001;
            double wetBulbK = tWet + 273.15;
            double wetSatVaporPressure = ((wetBulbK > 273.15)
                    ? Math.pow(2.71828, LogTerm.compute(wetBulbK, 6.5459673, PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, (-0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))))))
                    : Math.pow(2.71828, LogTerm.compute(wetBulbK, 4.1635019, PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, (-0.009677843 * wetBulbK + (-5674.5359 / wetBulbK + 6.3925247))))))));
            double wetHumidityRatio = wetSatVaporPressure * 0.621945 / (total - wetSatVaporPressure);
            double lambdaUsed = 2830.0;
            double waterHeat = 2.1;
            double enthalpyCoef = 0.24;
            // These constants are picked by the current tWet: water above 0 °C, ice at or below.
            if (wetBulbK > 273.15) {
                lambdaUsed = 2501.0;
                waterHeat = 4.186;
                enthalpyCoef = 2.326;
            }
            double numerator = HeatCapacity.compute(dryBulb, tWet, 1.006, MoistAirEnthalpy.compute(tWet, enthalpyCoef, lambdaUsed, wetHumidityRatio));
            double denominator = (dryBulb * 1.86) + lambdaUsed;
            humidityRatio = Latent.compute(tWet, waterHeat, denominator, numerator);
            // Ratio of the candidate humidity ratio to the saturation value at the dry-bulb
            // temperature. It feeds the relative-humidity term.
            double saturationRatio = humidityRatio / satHumidityRatio;
            rh = RelativeHumidity.compute(satVaporPressure, total, 1.0 - saturationRatio, 1.0, saturationRatio);
            volumeNumerator = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472 * (dryBulb + 273.15));
            specificVolume = volumeNumerator / (28.966 * total);
            enthalpy = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, 1.006 * dryBulb);
            // Vapour partial pressure P·W/(0.621945 + W), divided by 1000 to give kPa as used by
            // the dew-point fit.
            vapourPressure = (total / 1000) * humidityRatio / (humidityRatio + 0.621945);
            double computedDewPoint;
            // The dew-point fit is chosen by the dew point's own side of 0 °C, where the
            // saturation pressure is 0.6112 kPa.
            if (vapourPressure > 0.6112) {
                double logTerm = LogTerm.compute(vapourPressure, 14.526, 6.54);
                double squareTerm = SeriesTerm.compute(vapourPressure, 2.0, 0.7389);
                double cubedTerm = SeriesTerm.compute(vapourPressure, 3.0, 0.09486);
                computedDewPoint = PowerSum.compute(vapourPressure, 0.1984, 0.4569, cubedTerm, squareTerm, logTerm);
            } else {
                computedDewPoint = LogSeries.compute(vapourPressure, 2.0, 0.4959, LogTerm.compute(vapourPressure, 12.608, 6.09));
            }
            // keep stepping while the computed dew point is above the target
            iterating = computedDewPoint / dewPoint > 1.0001;
        }

        // The order must match the indices in the method doc. Callers read by position.
        return new double[]{total, satVaporPressure, humidityRatio, vapourPressure, specificVolume, enthalpy, rh, tWet};
    }

    /**
     * Same as {@link #solveForDewPoint}, but keeps stepping while the computed
     * dew point is still below the target.
     */
    public static double[] solveForDewPointBelowZero(double altitude, double dryBulb, double dewPoint) {
        // Same pressure, saturation and loop set-up as solveForDewPoint. Any change must be made
        // in both.
        double total = 101325.0 * Math.pow(1.0 - 2.2557700000000003e-05 * altitude, 5.25588);

        double satVaporPressure = ((dryBulb + 273.15) > 273.15)
                ? Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 6.5459673, PolyTerms.addTerm(dryBulb + 273.15, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 4.1764768e-05, (-0.048640239 * (dryBulb + 273.15) + (-5800.2206 / (dryBulb + 273.15) + 1.3914993))))))
                : Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 4.1635019, PolyTerms.addTerm(dryBulb + 273.15, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulb + 273.15, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 6.2215701e-07, (-0.009677843 * (dryBulb + 273.15) + (-5674.5359 / (dryBulb + 273.15) + 6.3925247)))))));
        double satHumidityRatio = satVaporPressure * 0.621945 / (total - satVaporPressure);

        boolean iterating = true;
        double tWet = dryBulb;
        double volumeNumerator = 0, rh = 0, humidityRatio = 0, enthalpy = 0, specificVolume = 0, vapourPressure = 0;

        while (iterating) {
            tWet -= 0.001;
            double waterHeat = 2.1;
            double wetBulbK = tWet + 273.15;
            double wetSatVaporPressure = ((wetBulbK > 273.15)
                    ? Math.pow(2.71828, LogTerm.compute(wetBulbK, 6.5459673, PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, (-0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))))))
                    : Math.pow(2.71828, LogTerm.compute(wetBulbK, 4.1635019, PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, (-0.009677843 * wetBulbK + (-5674.5359 / wetBulbK + 6.3925247))))))));
            double wetHumidityRatio = wetSatVaporPressure * 0.621945 / (total - wetSatVaporPressure);
            double lambdaUsed = 2830.0;
            double enthalpyCoef = 0.24;
            if (wetBulbK > 273.15) {
                lambdaUsed = 2501.0;
                waterHeat = 4.186;
                enthalpyCoef = 2.326;
            }
            double numerator = HeatCapacity.compute(dryBulb, tWet, 1.006, MoistAirEnthalpy.compute(tWet, enthalpyCoef, lambdaUsed, wetHumidityRatio));
            humidityRatio = Latent.compute(tWet, waterHeat, ((dryBulb * 1.86) + lambdaUsed), numerator);
            double saturationRatio = humidityRatio / satHumidityRatio;
            rh = RelativeHumidity.compute(satVaporPressure, total, 1.0 - saturationRatio, 1.0, saturationRatio);
            volumeNumerator = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472 * (dryBulb + 273.15));
            specificVolume = volumeNumerator / (28.966 * total);
            enthalpy = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, 1.006 * dryBulb);
            vapourPressure = (total / 1000) * humidityRatio / (humidityRatio + 0.621945);
            double computedDewPoint;
            if (vapourPressure > 0.6112) {
                double logTerm = LogTerm.compute(vapourPressure, 14.526, 6.54);
                double squareTerm = SeriesTerm.compute(vapourPressure, 2.0, 0.7389);
                double cubedTerm = SeriesTerm.compute(vapourPressure, 3.0, 0.09486);
                computedDewPoint = PowerSum.compute(vapourPressure, 0.1984, 0.4569, cubedTerm, squareTerm, logTerm);
            } else {
                computedDewPoint = LogSeries.compute(vapourPressure, 2.0, 0.4959, LogTerm.compute(vapourPressure, 12.608, 6.09));
            }
            // Stops at the first step where the ratio reaches 1.0001. That is the mirror of the
            // exit test in solveForDewPoint.
            iterating = computedDewPoint / dewPoint < 1.0001;
        }

        return new double[]{total, satVaporPressure, humidityRatio, vapourPressure, specificVolume, enthalpy, rh, tWet};
    }

    /**
     * Steps the wet-bulb temperature down from the dry-bulb temperature until the
     * relative humidity (third argument, in percent) is reached.
     *
     * @return 11-element array:
     * [0] total pressure, [1] sat. vapor pressure, [2] humidity ratio,
     * [3] actual vapor pressure, [4] specific volume, [5] total enthalpy,
     * [6] wet-bulb temp, [7] dew point, the remaining entries stay 0
     */
    public static double[] solveForRelativeHumidity(double altitude, double dryBulb, double relativeHumidity) {
        // Same set-up as the other solvers. Only the exit test differs.
        double total = 101325.0 * Math.pow(1.0 - 2.2557700000000003e-05 * altitude, 5.25588);

        double satVaporPressure = ((dryBulb + 273.15) > 273.15)
                ? Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 6.5459673, PolyTerms.addTerm(dryBulb + 273.15, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 4.1764768e-05, (-0.048640239 * (dryBulb + 273.15) + (-5800.2206 / (dryBulb + 273.15) + 1.3914993))))))
                : Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 4.1635019, PolyTerms.addTerm(dryBulb + 273.15, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulb + 273.15, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 6.2215701e-07, (-0.009677843 * (dryBulb + 273.15) + (-5674.5359 / (dryBulb + 273.15) + 6.3925247)))))));
        double satHumidityRatio = satVaporPressure * 0.621945 / (total - satVaporPressure);

        boolean iterating = true;
        double tWet = dryBulb;
        // computedDewPoint is declared outside the loop so that the last pass's value can be returned.
        double volumeNumerator = 0, rh = 0, humidityRatio = 0, enthalpy = 0, specificVolume = 0, vapourPressure = 0, computedDewPoint = 0;

        while (iterating) {
            tWet -= 0.001;
            double wetBulbK = tWet + 273.15;
            double wetSatVaporPressure = ((wetBulbK > 273.15)
                    ? Math.pow(2.71828, LogTerm.compute(wetBulbK, 6.5459673, PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, (-0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))))))
                    : Math.pow(2.71828, LogTerm.compute(wetBulbK, 4.1635019, PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, (-0.009677843 * wetBulbK + (-5674.5359 / wetBulbK + 6.3925247))))))));
            double wetHumidityRatio = wetSatVaporPressure * 0.621945 / (total - wetSatVaporPressure);
            double lambdaUsed = 2830.0;
            double waterHeat = 2.1;
            double enthalpyCoef = 0.24;
            if (wetBulbK > 273.15) {
                lambdaUsed = 2501.0;
                waterHeat = 4.186;
                enthalpyCoef = 2.326;
            }
            double numerator = HeatCapacity.compute(dryBulb, tWet, 1.006, MoistAirEnthalpy.compute(tWet, enthalpyCoef, lambdaUsed, wetHumidityRatio));
            humidityRatio = Latent.compute(tWet, waterHeat, ((dryBulb * 1.86) + lambdaUsed), numerator);
            double saturationRatio = humidityRatio / satHumidityRatio;
            rh = RelativeHumidity.compute(satVaporPressure, total, 1.0 - saturationRatio, 1.0, saturationRatio);
            volumeNumerator = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472 * (dryBulb + 273.15));
            specificVolume = volumeNumerator / (28.966 * total);
            enthalpy = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, 1.006 * dryBulb);
            vapourPressure = (total / 1000) * humidityRatio / (humidityRatio + 0.621945);
            if (vapourPressure > 0.6112) {
                double logTerm = LogTerm.compute(vapourPressure, 14.526, 6.54);
                double squareTerm = SeriesTerm.compute(vapourPressure, 2.0, 0.7389);
                double cubedTerm = SeriesTerm.compute(vapourPressure, 3.0, 0.09486);
                computedDewPoint = PowerSum.compute(vapourPressure, 0.1984, 0.4569, cubedTerm, squareTerm, logTerm);
            } else {
                computedDewPoint = LogSeries.compute(vapourPressure, 2.0, 0.4959, LogTerm.compute(vapourPressure, 12.608, 6.09));
            }
            // keep stepping while the relative humidity is above the target
            iterating = rh / (relativeHumidity / 100.0) > 1.0001;
        }

        // Eleven slots are allocated but only 0 to 7 are filled. Indices 8 to 10 stay 0.0.
        double[] state = new double[11];
        state[0] = total;
        state[1] = satVaporPressure;
        state[2] = humidityRatio;
        state[3] = vapourPressure;
        state[4] = specificVolume;
        state[5] = enthalpy;
        state[6] = tWet;
        state[7] = computedDewPoint;
        return state;
    }

    /**
     * Computes the air state directly from the dry-bulb temperature and the
     * temperature given as third argument, which is used as the wet-bulb temperature.
     * <p>
     * Returns: { P, Pws, W, Pv_kPa, specific volume, Hs, rh, dew point }
     * </p>
     */
    public static double[] stateFromWetBulb(double altitude, double dryBulb, double wetBulb) {
        final double P = 101325.0 * Math.pow(1.0 - 2.2557700000000003e-05 * altitude, 5.25588);

        // saturated vapour pressure at the dry-bulb temperature
        double Pws = ((dryBulb + 273.15) > 273.15)
                ? Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 6.5459673, PolyTerms.addTerm(dryBulb + 273.15, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 4.1764768e-05, (-0.048640239 * (dryBulb + 273.15) + (-5800.2206 / (dryBulb + 273.15) + 1.3914993))))))
                : Math.pow(2.71828, LogTerm.compute(dryBulb + 273.15, 4.1635019, PolyTerms.addTerm(dryBulb + 273.15, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulb + 273.15, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulb + 273.15, 2.0, 6.2215701e-07, (-0.009677843 * (dryBulb + 273.15) + (-5674.5359 / (dryBulb + 273.15) + 6.3925247)))))));

        // saturated vapour pressure at the wet-bulb temperature
        double wetBulbK = wetBulb + 273.15;
        // Same fit as at the dry bulb, with Math.log written inline. The branch is chosen by this
        // temperature's own sign, not the dry bulb's.
        double PwsWet = (wetBulbK > 273.15)
                ? Math.pow(2.71828, Math.log(wetBulbK) * 6.5459673 + PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, (-0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993)))))
                : Math.pow(2.71828, Math.log(wetBulbK) * 4.1635019 + PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, (-0.009677843 * wetBulbK + (-5674.5359 / wetBulbK + 6.3925247))))));
        double WsWet = PwsWet * 0.621945 / (P - PwsWet);
        double WsDry = Pws * 0.621945 / (P - Pws);
        double lambdaUsed = 2830.0;
        double waterHeat = 2.1;
        double enthalpyCoef = 0.24;
        if (wetBulbK > 273.15) {
            lambdaUsed = 2501.0;
            waterHeat = 4.186;
            enthalpyCoef = 2.326;
        }
        // Takes wetBulb in place of the stepped tWet, so the result comes from a single pass with
        // no search.
        double numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, enthalpyCoef, lambdaUsed, WsWet));
        // humidity ratio
        double W = Latent.compute(wetBulb, waterHeat, (dryBulb * 1.86) + lambdaUsed, numerator);
        // Ratio of the humidity ratio to the dry-bulb saturation value, as in the solvers.
        double saturationRatio = W / WsDry;
        double rh = RelativeHumidity.compute(Pws, P, 1.0 - saturationRatio, 1.0, saturationRatio);

        // specific volume
        final double R_DA = 8314.472;
        // Specific volume divides by 28.966·P, using the same constants as the solvers' loops.
        double specificVolume = GasDensity.compute(W, 1.607858, 1.0, R_DA * (dryBulb + 273.15)) / (28.966 * P);

        // total enthalpy
        double Hs = EnthalpyCalc.compute(dryBulb, 1.86, 2501, W, 1.006 * dryBulb);

        // vapour partial pressure in kPa: Pv = P·W / (0.621945 + W)
        double Pv = (P / 1000) * W / (W + 0.621945);

        // dew point from the vapour partial pressure
        double dewPoint;
        if (Pv > 0.6112) {
            double logTerm = LogTerm.compute(Pv, 14.526, 6.54);
            double squareTerm = SeriesTerm.compute(Pv, 2.0, 0.7389);
            dewPoint = PowerSum.compute(Pv, 0.1984, 0.4569, SeriesTerm.compute(Pv, 3.0, 0.09486), squareTerm, logTerm);
        } else {
            dewPoint = LogSeries.compute(Pv, 2.0, 0.4959, LogTerm.compute(Pv, 12.608, 6.09));
        }

        // Index order matches the solvers' arrays.
        return new double[]{P, Pws, W, Pv, specificVolume, Hs, rh, dewPoint};
    }


}
