/*
 * Finds a moist-air state in SI units from elevation and dry bulb plus a dew point or relative
 * humidity target. Each static method computes barometric pressure and the saturation pressure at
 * the dry bulb once. It then steps a trial wet bulb down by 0.001 °C per pass, recomputing
 * humidity ratio, degree of saturation, relative humidity, specific volume, enthalpy, vapour
 * pressure and dew point until its stop test holds. The two dew point methods return eight values,
 * while the relative humidity method returns an eleven-slot array with another order. No state is
 * shared between calls.
 */
package app.velrimex;

import app.core.PolyTerms;

import app.math.LogTerm;
import app.math.PowerSum;

import app.math.LogSeries;
import base.SolverBase;

/**
 * Psychrometric state solvers returning SI units.
 */
public class SiVelrimex extends SolverBase {
    /**
     * Solves the state for a given elevation (m), dry bulb (°C) and dew point (°C) by lowering the
     * wet bulb until the computed dew point no longer exceeds the target by more than 0.01
     * percent. Returns pressure kPa, saturation pressure kPa, humidity ratio g/kg, vapour pressure
     * kPa, specific volume, enthalpy, relative humidity percent and wet bulb °C, in that order.
     */
    public static double[] solveStateAbove(double elevation, double dryBulb, double dewPoint) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        // At 1500 m the pressure factor is 0.96616345 raised to 5.25588 ≈ 0.8345, so p ≈ 84556 Pa.
        // The Kelvin dry bulb chooses the coefficient set by the 273.15 K test.
        double dryBulbK = dryBulb + 273.15;
        double poly;
        double logCoeff;
        // Strict test: a dry bulb of exactly 0 °C uses the ice coefficients, with terms up to the
        // fourth power, instead of these that stop at the cubic.
        if (dryBulbK > 273.15) {
            poly = PolyTerms.addTerm(dryBulbK, 3.0, -1.4452093e-08,
                    PolyTerms.addTerm(dryBulbK, 2.0, 4.1764768e-05, -0.048640239 * dryBulbK + (-5800.2206 / dryBulbK + 1.3914993)));
            logCoeff = 6.5459673;
        } else {
            poly = PolyTerms.addTerm(dryBulbK, 4.0, -9.484024e-13,
                    PolyTerms.addTerm(dryBulbK, 3.0, 2.0747825e-09,
                    PolyTerms.addTerm(dryBulbK, 2.0, 6.2215701e-07, dryBulbK * -0.009677843 + (-5674.5359 / dryBulbK + 6.3925247))));
            logCoeff = 4.1635019;
        }
        // Saturation vapour pressure at the dry-bulb temperature
        double pws = Math.pow(2.71828, LogTerm.compute(dryBulbK, logCoeff, poly));
        // Saturated humidity ratio at the dry bulb in kg per kg dry air; 0.621945 is the water to
        // dry-air molar-mass ratio.
        double ws = 0.621945 * pws / (p - pws);
        // The first value tried is dryBulb − 0.001 because the step opens the loop body.
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pKpa;
        double dewPointCalc;
        double pv;
        // Lower the wet-bulb temperature in small steps until the computed dew point reaches the target
        do {
            // There is no pass limit; a wet bulb 5 °C under the dry bulb needs about 5000 passes.
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double pwsWet;
            if (wetBulbK > 273.15) {
                // ExpTerm.calculate gets the same exponent arguments as the dry-bulb LogTerm call,
                // plus 2.71828 as its last argument.
                pwsWet = ExpTerm.calculate(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))), 2.71828);
            } else {
                pwsWet = ExpTerm.calculate(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))), 2.71828);
            }
            // Saturated humidity ratio at the trial wet bulb, by the same formula as ws.
            double wsWet = 0.621945 * pwsWet / (p - pwsWet);
            double numerator;
            double denominator;
            double waterHeat;
            // This branch tests the wet bulb, so the ice constants apply when the wet bulb is at
            // or below freezing.
            if (wetBulbK > 273.15) {
                // Liquid-side constants: 2.326 and 2501.0 go into MoistAirEnthalpy.compute, with
                // 4.186 for Latent.compute; the ice side uses 0.24, 2830.0 and 2.1.
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 2.326, 2501.0, wsWet));
                denominator = dryBulb * 1.86 + 2501.0;
                waterHeat = 4.186;
            } else {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 0.24, 2830.0, wsWet));
                denominator = dryBulb * 1.86 + 2830.0;
                waterHeat = 2.1;
            }
            // Trial humidity ratio in kg/kg; every value after it in the pass derives from it.
            humidityRatio = Latent.compute(wetBulb, waterHeat, denominator, numerator);
            // Degree of saturation, e.g. 0.008 / 0.016 = 0.5.
            double saturationRatio = humidityRatio / ws;
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            // 8314.472 J per kmol K is the molar gas constant and 28.966 the molar mass of dry
            // air, applied with p in Pa.
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            // pKpa feeds pv here and becomes slot 0 of the result.
            pKpa = p / 1000.0;
            // Vapour pressure in kPa; 0.010 kg/kg at 101.325 kPa gives about 1.603 kPa.
            pv = pKpa * humidityRatio / (humidityRatio + 0.621945);
            // The vapour pressure picks the dew point correlation: 0.6112 kPa is the saturation
            // pressure at 0 °C, so the dew point is below freezing at or under it.
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                // At or below 0.6112 kPa the shorter fit uses one LogTerm value with 2.0 and
                // 0.4959.
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (dewPointCalc / dewPoint > 1.0001);
        // The loop has just ended with the computed dew point at most 1.0001 times the target.
        // Because the do-while body runs at least once, pKpa and pv are set here. Humidity ratio
        // is returned in g/kg (0.010 becomes 10), and volume, enthalpy and wet bulb are unscaled.
        return new double[]{pKpa, pws / 1000.0, humidityRatio * 1000.0, pv, specificVolume, h, rhFraction * 100.0, wetBulb};
    }

    /**
     * Same computation as solveStateAbove, but the loop repeats while the computed dew point over
     * the target is under 1.0001 and exits on the first pass that reaches it; the eight returned
     * values keep the same order and units.
     */
    public static double[] solveStateBelow(double elevation, double dryBulb, double dewPoint) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        double dryBulbK = dryBulb + 273.15;
        double poly;
        double logCoeff;
        if (dryBulbK > 273.15) {
            poly = PolyTerms.addTerm(dryBulbK, 3.0, -1.4452093e-08,
                    PolyTerms.addTerm(dryBulbK, 2.0, 4.1764768e-05, -0.048640239 * dryBulbK + (-5800.2206 / dryBulbK + 1.3914993)));
            logCoeff = 6.5459673;
        } else {
            poly = PolyTerms.addTerm(dryBulbK, 4.0, -9.484024e-13,
                    PolyTerms.addTerm(dryBulbK, 3.0, 2.0747825e-09,
                    PolyTerms.addTerm(dryBulbK, 2.0, 6.2215701e-07, dryBulbK * -0.009677843 + (-5674.5359 / dryBulbK + 6.3925247))));
            logCoeff = 4.1635019;
        }
        // Saturation vapour pressure at the dry-bulb temperature
        double pws = Math.pow(2.71828, LogTerm.compute(dryBulbK, logCoeff, poly));
        // Fixed for the whole search, like pws.
        double ws = 0.621945 * pws / (p - pws);
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pKpa;
        double dewPointCalc;
        double pv;
        // Lower the wet-bulb temperature in small steps while the computed dew point stays below the target
        do {
            // The step comes before the pass's calculations, so the returned wet bulb belongs to
            // the pass that met the exit test.
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double pwsWet;
            if (wetBulbK > 273.15) {
                pwsWet = ExpTerm.calculate(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))), 2.71828);
            } else {
                pwsWet = ExpTerm.calculate(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))), 2.71828);
            }
            // p − pwsWet stays positive only while the wet-bulb saturation pressure is below the
            // barometric pressure.
            double wsWet = 0.621945 * pwsWet / (p - pwsWet);
            double numerator;
            double denominator;
            double waterHeat;
            // The branch follows the wet bulb, so a search from a warm dry bulb switches to the
            // ice constants once the trial reaches 0 °C.
            if (wetBulbK > 273.15) {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 2.326, 2501.0, wsWet));
                denominator = dryBulb * 1.86 + 2501.0;
                waterHeat = 4.186;
            } else {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 0.24, 2830.0, wsWet));
                denominator = dryBulb * 1.86 + 2830.0;
                waterHeat = 2.1;
            }
            humidityRatio = Latent.compute(wetBulb, waterHeat, denominator, numerator);
            double saturationRatio = humidityRatio / ws;
            // Updated every pass; only the last value is returned, as percent in slot 6.
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            pKpa = p / 1000.0;
            // pv in kPa, to match the 0.6112 kPa threshold below.
            pv = pKpa * humidityRatio / (humidityRatio + 0.621945);
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (dewPointCalc / dewPoint < 1.0001);
        return new double[]{pKpa, pws / 1000.0, humidityRatio * 1000.0, pv, specificVolume, h, rhFraction * 100.0, wetBulb};
    }

    /**
     * Searches with relative humidity as the target, rh in percent, repeating while the computed
     * fraction exceeds the target by more than 0.01 percent. It returns an eleven-slot array where
     * only indexes 0 to 7 are written, with wet bulb at 6 and dew point at 7, and no relative
     * humidity.
     */
    public static double[] solveStateForRelativeHumidity(double elevation, double dryBulb, double rh) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        double dryBulbK = dryBulb + 273.15;
        double poly;
        double logCoeff;
        if (dryBulbK > 273.15) {
            poly = PolyTerms.addTerm(dryBulbK, 3.0, -1.4452093e-08,
                    PolyTerms.addTerm(dryBulbK, 2.0, 4.1764768e-05, -0.048640239 * dryBulbK + (-5800.2206 / dryBulbK + 1.3914993)));
            logCoeff = 6.5459673;
        } else {
            poly = PolyTerms.addTerm(dryBulbK, 4.0, -9.484024e-13,
                    PolyTerms.addTerm(dryBulbK, 3.0, 2.0747825e-09,
                    PolyTerms.addTerm(dryBulbK, 2.0, 6.2215701e-07, dryBulbK * -0.009677843 + (-5674.5359 / dryBulbK + 6.3925247))));
            logCoeff = 4.1635019;
        }
        // Saturation vapour pressure at the dry-bulb temperature
        double pws = Math.pow(2.71828, LogTerm.compute(dryBulbK, logCoeff, poly));
        double ws = 0.621945 * pws / (p - pws);
        // Stop example: for rh 60 the loop ends once rhFraction is at most 0.60006.
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pKpa;
        double dewPointCalc;
        double pv;
        // Lower the wet-bulb temperature in small steps until the relative humidity reaches the target
        do {
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double pwsWet;
            if (wetBulbK > 273.15) {
                pwsWet = ExpTerm.calculate(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))), 2.71828);
            } else {
                pwsWet = ExpTerm.calculate(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))), 2.71828);
            }
            double wsWet = 0.621945 * pwsWet / (p - pwsWet);
            double numerator;
            double denominator;
            double waterHeat;
            if (wetBulbK > 273.15) {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 2.326, 2501.0, wsWet));
                denominator = dryBulb * 1.86 + 2501.0;
                waterHeat = 4.186;
            } else {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 0.24, 2830.0, wsWet));
                denominator = dryBulb * 1.86 + 2830.0;
                waterHeat = 2.1;
            }
            humidityRatio = Latent.compute(wetBulb, waterHeat, denominator, numerator);
            double saturationRatio = humidityRatio / ws;
            // Here rhFraction drives the exit test rather than being returned.
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            pKpa = p / 1000.0;
            pv = pKpa * humidityRatio / (humidityRatio + 0.621945);
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                // The dew point is kept from every pass because this method returns it.
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (rhFraction / (rh / 100.0) > 1.0001);
        // Java initialises the array to 0.0, so the unwritten slots hold zero.
        double[] state = new double[11];
        state[0] = pKpa;
        state[1] = pws / 1000.0;
        state[2] = humidityRatio * 1000.0;
        state[3] = pv;
        state[4] = specificVolume;
        state[5] = h;
        // The wet bulb sits at index 6 here, where the dew point solvers put relative humidity.
        state[6] = wetBulb;
        // The dew point from the final pass, in °C.
        state[7] = dewPointCalc;
        return state;
    }
}
