/*
 * Finds a moist-air state from elevation and dry bulb plus a dew point or relative humidity
 * target, and reports it in imperial units. Each static method gets barometric pressure from
 * elevation and the saturation pressure at the dry bulb. It then lowers a trial wet bulb by 0.001
 * °C per pass, recomputing humidity ratio, relative humidity, specific volume, enthalpy, vapour
 * pressure and dew point until its stop test holds. All arithmetic stays in SI and only the
 * returned array is converted. The methods share no state.
 */
package app.velrimex;

import app.core.PolyTerms;

import app.math.LogTerm;
import app.math.PowerSum;

import app.math.LogSeries;
import base.SolverBase;

/**
 * Psychrometric state solvers returning imperial units.
 */
public class ImperialVelrimex extends SolverBase {
    /**
     * Imperial twin of SiVelrimex.solveStateAbove. Inputs are still elevation in metres and
     * temperatures in °C; the same search runs in SI and only the returned values are converted.
     */
    public static double[] solveStateAbove(double elevation, double dryBulb, double dewPoint) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        // With elevation 0 the pressure above is 101325 Pa; at 1000 m the factor 0.9774423 raised
        // to 5.25588 is about 0.887, giving roughly 89870 Pa. Above about 44331 m the base turns
        // negative and Math.pow yields NaN. The Kelvin dry bulb feeds the saturation correlation,
        // and the 273.15 K test picks the over-water or over-ice coefficients.
        double dryBulbK = dryBulb + 273.15;
        double poly;
        double logCoeff;
        if (dryBulbK > 273.15) {
            // Each PolyTerms.addTerm call takes a power, a coefficient and the partial sum built
            // so far, so the terms nest outward from the inner linear and reciprocal part up to
            // the cubic term.
            poly = PolyTerms.addTerm(dryBulbK, 3.0, -1.4452093e-08,
                    PolyTerms.addTerm(dryBulbK, 2.0, 4.1764768e-05, -0.048640239 * dryBulbK + (-5800.2206 / dryBulbK + 1.3914993)));
            logCoeff = 6.5459673;
        } else {
            // The test is strict, so exactly 0 °C lands in this ice branch, whose coefficient set
            // runs to the fourth power.
            poly = PolyTerms.addTerm(dryBulbK, 4.0, -9.484024e-13,
                    PolyTerms.addTerm(dryBulbK, 3.0, 2.0747825e-09,
                    PolyTerms.addTerm(dryBulbK, 2.0, 6.2215701e-07, dryBulbK * -0.009677843 + (-5674.5359 / dryBulbK + 6.3925247))));
            logCoeff = 4.1635019;
        }
        // Saturation vapour pressure at the dry-bulb temperature
        double pws = Math.pow(2.71828, LogTerm.compute(dryBulbK, logCoeff, poly));
        // Saturation humidity ratio at the dry bulb, in kg per kg dry air; 0.621945 is the
        // molar-mass ratio of water to dry air. It stays fixed for the search and divides each
        // trial humidity ratio.
        double ws = 0.621945 * pws / (p - pws);
        // The step comes first in the loop body, so the first wet bulb tried is already 0.001 °C
        // under the dry bulb. The loop ends once the computed dew point is at most 1.0001 times
        // the target, e.g. 10.001 °C for a 10 °C target.
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pv;
        double dewPointCalc;
        // Lower the wet-bulb temperature in small steps until the computed dew point reaches the target
        do {
            // A wet bulb 8 °C under the dry bulb takes about 8000 passes, and there is no
            // iteration cap, so the loop ends only through its condition.
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double exponent;
            if (wetBulbK > 273.15) {
                exponent = LogTerm.compute(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))));
            } else {
                exponent = LogTerm.compute(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))));
            }
            // Equivalent to the ExpTerm.calculate form used in the SI class: e raised to the
            // correlation exponent, with e taken as 2.71828 rather than Math.E.
            double pwsWet = Math.pow(2.71828, exponent);
            // Saturation humidity ratio at the trial wet bulb, using the same molar-mass ratio as
            // ws.
            double wsWet = 0.621945 * pwsWet / (p - pwsWet);
            double numerator;
            double denominator;
            double waterHeat;
            // Constants follow the wet bulb's side of freezing: 2501.0 and 4.186 above 0 °C,
            // 2830.0 and 2.1 at or below it. The dry-bulb term 1.86 is the same in both
            // denominators.
            if (wetBulbK > 273.15) {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 2.326, 2501.0, wsWet));
                denominator = dryBulb * 1.86 + 2501.0;
                waterHeat = 4.186;
            } else {
                numerator = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 0.24, 2830.0, wsWet));
                denominator = dryBulb * 1.86 + 2830.0;
                waterHeat = 2.1;
            }
            // Trial humidity ratio in kg per kg dry air, built from the wet bulb and the branch
            // constants; every later value in the pass depends on it.
            humidityRatio = Latent.compute(wetBulb, waterHeat, denominator, numerator);
            // Degree of saturation, e.g. 0.5 when the trial humidity ratio is half the saturated
            // one at the dry bulb.
            double saturationRatio = humidityRatio / ws;
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            // 8314.472 is the molar gas constant in J per kmol K and 28.966 the molar mass of dry
            // air, so the GasDensity.compute result is scaled by the dry-air gas law at pressure p
            // in Pa.
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            // Vapour pressure in kPa; at sea level a humidity ratio of 0.010 gives 101.325 × 0.010
            // / 0.631945 ≈ 1.603 kPa, which lands in the above-freezing branch below.
            pv = p / 1000.0 * humidityRatio / (humidityRatio + 0.621945);
            // Picks the dew point correlation by the dew point's side of 0 °C, where the
            // saturation pressure is 0.6112 kPa.
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                // At or under 0.6112 kPa the dew point comes from a shorter fit fed by one LogTerm
                // value and the constants 2.0 and 0.4959.
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (dewPointCalc / dewPoint > 1.0001);
        // Conversions happen only here: Pa to psi for both pressures, so sea level gives 14.696
        // psi; kg/kg to grains per pound (×7000); kPa to psi for pv; volume ×16.01846353; enthalpy
        // ×0.429923 plus a fixed 7.686; relative humidity to percent; wet bulb to °F.
        return new double[]{p * 0.00014503773800722, pws * 0.00014503773800722, humidityRatio * 7000.0, pv * 0.14503773800722,
                specificVolume * 16.01846353, h * 0.429923 + 7.686, rhFraction * 100.0, wetBulb * 1.8 + 32.0};
    }

    /**
     * Imperial twin of SiVelrimex.solveStateBelow: it searches upward to the dew point
     * target in SI, then converts as in solveStateAbove.
     */
    public static double[] solveStateBelow(double elevation, double dryBulb, double dewPoint) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        // Pressure and the dry-bulb saturation values are computed once per call, exactly as in
        // solveStateAbove.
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
        // Only the stop test differs from solveStateAbove: this loop repeats while the computed
        // dew point over the target is under 1.0001, and exits on the first pass where the ratio
        // reaches it.
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pv;
        double dewPointCalc;
        // Lower the wet-bulb temperature in small steps while the computed dew point stays below the target
        do {
            // wetBulb changes before anything else in the pass, so the returned wet bulb is the
            // one whose pass met the exit test.
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double exponent;
            if (wetBulbK > 273.15) {
                exponent = LogTerm.compute(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))));
            } else {
                exponent = LogTerm.compute(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))));
            }
            // Exponent and power are split here, while the SI class merges them through
            // ExpTerm.calculate; both evaluate the same saturation pressure.
            double pwsWet = Math.pow(2.71828, exponent);
            // The denominator p − pwsWet stays positive only while the wet-bulb saturation
            // pressure is below the barometric pressure.
            double wsWet = 0.621945 * pwsWet / (p - pwsWet);
            double numerator;
            double denominator;
            double waterHeat;
            // Ice constants take over once the trial wet bulb reaches 0 °C, even when the dry bulb
            // is above freezing, so one search can switch branches partway.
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
            // Relative humidity is recomputed every pass, but only the final pass's value reaches
            // the result.
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            // Dividing p by 1000 first puts pv in kPa, matching the 0.6112 kPa threshold in the
            // next test.
            pv = p / 1000.0 * humidityRatio / (humidityRatio + 0.621945);
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (dewPointCalc / dewPoint < 1.0001);
        // Same slot order and conversions as solveStateAbove: psi, psi, grains per pound, psi,
        // volume, enthalpy, percent, °F.
        return new double[]{p * 0.00014503773800722, pws * 0.00014503773800722, humidityRatio * 7000.0, pv * 0.14503773800722,
                specificVolume * 16.01846353, h * 0.429923 + 7.686, rhFraction * 100.0, wetBulb * 1.8 + 32.0};
    }

    /**
     * Imperial twin of SiVelrimex.solveStateForRelativeHumidity. The rh argument is in
     * percent, temperatures are in °C and elevation is in metres. Slots 8 to 10 of the result stay
     * 0 and relative humidity is not returned.
     */
    public static double[] solveStateForRelativeHumidity(double elevation, double dryBulb, double rh) {
        // Barometric pressure at the given elevation, Pa
        double p = Math.pow(1.0 - 2.2557700000000003e-05 * elevation, 5.25588) * 101325.0;
        // Unlike the dew point solvers, the target here is a percentage; the stop test divides it
        // by 100.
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
        // The loop goes on while rhFraction / (rh / 100.0) exceeds 1.0001, so for a 50 % target it
        // stops once the computed fraction is at most 0.50005.
        double wetBulb = dryBulb;
        double humidityRatio;
        double rhFraction;
        double specificVolume;
        double h;
        double pv;
        double dewPointCalc;
        // Lower the wet-bulb temperature in small steps until the relative humidity reaches the target
        do {
            wetBulb -= 0.001;
            double wetBulbK = wetBulb + 273.15;
            double exponent;
            if (wetBulbK > 273.15) {
                exponent = LogTerm.compute(wetBulbK, 6.5459673,
                        PolyTerms.addTerm(wetBulbK, 3.0, -1.4452093e-08,
                        PolyTerms.addTerm(wetBulbK, 2.0, 4.1764768e-05, -0.048640239 * wetBulbK + (-5800.2206 / wetBulbK + 1.3914993))));
            } else {
                exponent = LogTerm.compute(wetBulbK, 4.1635019,
                        PolyTerms.addTerm(wetBulbK, 4.0, -9.484024e-13,
                        PolyTerms.addTerm(wetBulbK, 3.0, 2.0747825e-09,
                        PolyTerms.addTerm(wetBulbK, 2.0, 6.2215701e-07, wetBulbK * -0.009677843 + (-5674.5359 / wetBulbK + 6.3925247)))));
            }
            double pwsWet = Math.pow(2.71828, exponent);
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
            // rhFraction drives the exit test here rather than being reported.
            rhFraction = RelativeHumidity.compute(pws, p, 1.0 - saturationRatio, 1.0, saturationRatio);
            specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbK * 8314.472) / (28.966 * p);
            h = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
            pv = p / 1000.0 * humidityRatio / (humidityRatio + 0.621945);
            if (pv > 0.6112) {
                double linear = LogTerm.compute(pv, 14.526, 6.54);
                double square = SeriesTerm.compute(pv, 2.0, 0.7389);
                dewPointCalc = PowerSum.compute(pv, 0.1984, 0.4569, SeriesTerm.compute(pv, 3.0, 0.09486), square, linear);
            } else {
                // The dew point is still computed every pass because this method returns it, in
                // slot 7.
                dewPointCalc = LogSeries.compute(pv, 2.0, 0.4959, LogTerm.compute(pv, 12.608, 6.09));
            }
        } while (rhFraction / (rh / 100.0) > 1.0001);
        // The layout differs from the dew point solvers: index 6 holds the wet bulb and index 7
        // the dew point, where those solvers put relative humidity at 6 and wet bulb at 7.
        double[] state = new double[11];
        state[0] = p * 0.00014503773800722;
        state[1] = pws * 0.00014503773800722;
        // A humidity ratio of 0.010 kg/kg becomes 70 grains per pound.
        state[2] = humidityRatio * 7000.0;
        state[3] = pv * 0.14503773800722;
        state[4] = specificVolume * 16.01846353;
        // Enthalpy in kJ/kg is scaled and shifted, so 50 kJ/kg becomes 50 × 0.429923 + 7.686 ≈
        // 29.18.
        state[5] = h * 0.429923 + 7.686;
        // °C to °F, e.g. 20 × 1.8 + 32 = 68 °F.
        state[6] = wetBulb * 1.8 + 32.0;
        state[7] = dewPointCalc * 1.8 + 32.0;
        return state;
    }
}
