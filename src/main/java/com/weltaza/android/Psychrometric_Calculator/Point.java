/*
 * Computes moist-air properties for one state point from an altitude, a dry-bulb temperature and a
 * second property picked in a spinner: wet bulb, relative humidity or dew point. onCreate reads
 * the "units" preference once, sets SI or imperial prompts and spinner labels, restores the last
 * spinner choice and installs a submit handler for that unit system. The handler converts inputs
 * to metres and Celsius, rejects bad values through summaryText, and either works the wet-bulb
 * case inline or calls the SiVelrimex or ImperialVelrimex solvers. Any edit or spinner change
 * hides the output, and a shared TextWatcher gates Submit.
 */
package com.weltaza.android.Psychrometric_Calculator;

import app.core.PolyTerms;
import app.core.TextChecks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import app.math.LogTerm;
import app.math.PowerSum;

import base.SolverBase;

import java.util.ArrayList;
import java.util.List;

import app.math.LogSeries;

import app.velrimex.EditTextHelper;
import app.velrimex.EditTextMatcher;
import app.velrimex.EnthalpyCalc;
import app.velrimex.GasDensity;
import app.velrimex.HeatCapacity;
import app.velrimex.ImperialVelrimex;
import app.velrimex.InputHelper;
import app.velrimex.Latent;
import app.velrimex.MoistAirEnthalpy;
import app.velrimex.RelativeHumidity;
import app.velrimex.SeriesTerm;
import app.velrimex.SiVelrimex;
import app.velrimex.SpinnerPrefs;

/**
 * Activity screen for the single-point calculation. It registers itself as the spinner listener in
 * onCreate, but a later setOnItemSelectedListener call replaces that registration, because a
 * Spinner holds one item-selected listener at a time.
 */
public class Point extends SolverBase implements AdapterView.OnItemSelectedListener {

    /**
     * Eight label/value pairs form the result rows. Each branch of the submit handler rewrites
     * every label as well as every value, because slots 6 and 7 hold different quantities
     * depending on which second property was entered. summaryText carries the one-line error
     * messages, and summaryTable wraps the result rows.
     */
    public TextView levelInstruction, dryBulbInstruction, out1Label, out2Label, out3Label, out4Label, out5Label, out6Label, out7Label, out8Label, out1Value, out2Value, out3Value, out4Value, out5Value, out6Value, out7Value, out8Value, summaryText;
    /**
     * secondStatusInput has no fixed meaning. It is read as a wet bulb, a relative humidity in
     * percent or a dew point, according to the spinner text at submit time, and in the imperial
     * handler any temperature it holds is in Fahrenheit.
     */
    public EditText levelInput, dryBulbInput, secondStatusInput;
    /**
     * The item strings of this spinner are compared literally in the submit handlers, for example
     * "WB in C" or "RH in %", so a label changed in onCreate must also be changed in every equals
     * test.
     */
    public Spinner secondStatusSpinner;
    public TableLayout summaryTable;
    /**
     * Starts disabled or enabled only as inputWatcher decides after each edit. Nothing else in
     * this class changes its enabled state.
     */
    public Button submitButton;

    /**
     * Static helper that takes the activity explicitly so the anonymous click listeners can pass
     * Point.this. It hides the soft keyboard from the window of whichever view currently holds
     * focus.
     */
    public static void hideKeyboard(Point point) {
        View view = point.getCurrentFocus();
        // getCurrentFocus returns null when no view in the window has focus. In that case there is
        // no window token to use, so the method does nothing.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) point.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first. setContentView must come before every findViewById
        // below, or each lookup would return null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.point);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        submitButton = findViewById(R.id.Submit);
        summaryTable = findViewById(R.id.summary);
        out1Label = findViewById(R.id.Out1Text);
        out1Value = findViewById(R.id.Out1);
        out2Label = findViewById(R.id.Out2Text);
        out2Value = findViewById(R.id.Out2);
        out3Label = findViewById(R.id.Out3Text);
        out3Value = findViewById(R.id.Out3);
        out4Label = findViewById(R.id.Out4Text);
        out4Value = findViewById(R.id.Out4);
        out5Label = findViewById(R.id.Out5Text);
        out5Value = findViewById(R.id.Out5);
        out6Label = findViewById(R.id.Out6Text);
        out6Value = findViewById(R.id.Out6);
        out7Label = findViewById(R.id.Out7Text);
        out7Value = findViewById(R.id.Out7);
        out8Label = findViewById(R.id.Out8Text);
        out8Value = findViewById(R.id.Out8);
        levelInstruction = findViewById(R.id.LevelInstruction);
        dryBulbInstruction = findViewById(R.id.DryBulbInstruction);
        levelInput = findViewById(R.id.Level);
        dryBulbInput = findViewById(R.id.DryBulb);
        secondStatusInput = findViewById(R.id.SecondStatus);
        secondStatusSpinner = findViewById(R.id.SecondStatusSelection);
        summaryText = findViewById(R.id.summaryText);

        // The result table and the message line start hidden. They are shown only by a submit that
        // passes or fails validation.
        summaryTable.setVisibility(View.GONE);
        summaryText.setVisibility(View.GONE);

        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to "2" (SI) when the preference is unset. Any value other than "1" or "2"
        // leaves the prompts unset, gives the spinner no adapter and installs no submit listener.
        String unitNo = prefs.getString("units", "2");

        // SI setup: the labels use metres and Celsius. The spinner order is wet bulb, RH, dew
        // point, so the restored default index 0 means wet bulb.
        if (unitNo.equals("2")) {
            levelInstruction.setText("Altitude in mt");
            dryBulbInstruction.setText("DB in C");
            // This registration of the activity is superseded further down when the anonymous
            // listener is set.
            secondStatusSpinner.setOnItemSelectedListener(this);
            final List list = new ArrayList();
            list.add("WB in C");
            list.add("RH in %");
            list.add("DP in C");
            // Raw List and ArrayAdapter types hold plain strings. R.layout.spinner serves both the
            // closed view and the drop-down rows.
            ArrayAdapter arrayAdapter = new ArrayAdapter (this, R.layout.spinner, list);
            arrayAdapter.setDropDownViewResource(R.layout.spinner);
            secondStatusSpinner.setAdapter(arrayAdapter);
            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
            // The position is read from the private "PREFS" file under a key specific to the unit
            // system. SI and imperial therefore remember their choices separately, and a missing
            // key falls back to 0.
            secondStatusSpinner.setSelection(selectionPrefs.getInt("SecondStatusSelectionSi", 0));
        }
        else if (unitNo.equals("1")) {
            // Imperial setup mirrors the SI one, with feet and Fahrenheit labels. The RH label "RH
            // in %" is identical in both systems, so the RH equality tests look the same in both
            // handlers.
            levelInstruction.setText("Altitude in ft");
            dryBulbInstruction.setText("DB in F");
            secondStatusSpinner.setOnItemSelectedListener(this);
            final List list = new ArrayList();
            list.add("WB in F");
            list.add("RH in %");
            list.add("DP in F");
            ArrayAdapter arrayAdapter = new ArrayAdapter (this, R.layout.spinner, list);
            arrayAdapter.setDropDownViewResource(R.layout.spinner);
            secondStatusSpinner.setAdapter(arrayAdapter);
            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
            // Restores the imperial choice from its own key, "SecondStatusSelectionEn". The
            // imperial handler writes that key back after a successful result.
            secondStatusSpinner.setSelection(selectionPrefs.getInt("SecondStatusSelectionEn", 0));
        }

// This code will show the keyboard
        levelInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs from the view's message queue 100 ms after onCreate posts it, so it
                // executes after onCreate has returned, not during layout setup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(levelInput, 0);
            }
        }, 100);

        // One watcher instance serves all three fields. A change in any field re-checks all three,
        // so Submit reflects the combined state, not only the field that was edited.
        levelInput.addTextChangedListener(inputWatcher);
        dryBulbInput.addTextChangedListener(inputWatcher);
        secondStatusInput.addTextChangedListener(inputWatcher);

        // Replaces the activity registered earlier as listener. Picking another second property
        // hides any result or message, because the shown numbers no longer match the selection.
        secondStatusSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                        summaryTable.setVisibility(View.GONE);
                        summaryText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView <?> parent) {

                    }
                });

        // The SI handler reads every value as metres or Celsius, except the RH selection, which is
        // a percentage. The imperial handler further down converts to these same units before
        // validating.
        if (unitNo.equals("2")) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getSelectedItem returns null when the spinner has no selected item, for
                    // example when it has no adapter. The handler stops before any parsing in that
                    // case.
                    if ((levelInput.getText() == null)
                            || (dryBulbInput.getText() == null)
                            || (secondStatusSpinner.getSelectedItem() == null)
                            || (secondStatusInput.getText() == null)
                    ) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input");
                        hideKeyboard(Point.this);
                        return;
                    }



                    // InputHelper.readDouble parses the field text. The watcher has already
                    // limited that text to an optional minus sign, digits and at most one decimal
                    // point.
                    double altitude = InputHelper.readDouble(levelInput);

                    double dryBulb = InputHelper.readDouble(dryBulbInput);

                    String selection = secondStatusSpinner.getSelectedItem().toString();

                    double secondStatus = InputHelper.readDouble(secondStatusInput);

                    // The bounds are open: -300 and 8850 themselves are rejected. Writing the test
                    // as a negated conjunction also rejects NaN, because every comparison with NaN
                    // is false.
                    if (!(altitude > -300 && altitude < 8850)) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check Altitude value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // The dry bulb must lie strictly between -40 C and 90 C. Like the altitude
                    // test, this negated form also fails for NaN.
                    if (!(dryBulb > -40 && dryBulb < 90)) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check DB value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // A wet bulb equal to the dry bulb passes this test and describes saturated
                    // air. Only a wet bulb above the dry bulb is rejected.
                    if (selection.equals("WB in C") && secondStatus > dryBulb) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check WB value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // && binds tighter than ||, so each pair reads as "RH selected and out of
                    // range". The accepted range is 0.1 to 100 inclusive; 0.05, for example, is
                    // rejected.
                    if (selection.equals("RH in %") && secondStatus < 0.1
                            || selection.equals("RH in %") && secondStatus > 100
                    ) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check RH value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // The dew point must lie between -70 C and the dry bulb, inclusive at both
                    // ends. Choices other than DP skip this test entirely.
                    if (selection.equals("DP in C") && secondStatus > dryBulb
                            || selection.equals("DP in C") && secondStatus < -70) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check DP value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // The earlier returns already guarantee these ranges, so in practice the
                    // selection text picks the branch. The pressure formula gives 101325 Pa at 0
                    // m; at 1000 m the base is 1 - 0.0225577 = 0.9774423, and raising it to
                    // 5.25588 gives about 0.887, or about 89.87 kPa.
                    if (selection.equals("WB in C") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90
                            && secondStatus <= dryBulb) {

                        // Atmospheric pressure from altitude, in Pa
                        double atmosphericPressure = Math.pow(1.0 - altitude * 2.2557700000000003e-05, 5.25588) * 101325.0;

                        // Saturation pressure at the dry bulb temperature
                        double dryBulbKelvin = dryBulb + 273.15;
                        // The exponent and log coefficient are declared unassigned. Both arms of
                        // the test below assign them, which satisfies Java's definite-assignment
                        // rule before they are used.
                        double saturationExponent;
                        double logCoefficient;
                        // The test is strictly greater than 273.15 K, so a dry bulb of exactly 0 C
                        // takes the ice coefficient set.
                        if (dryBulbKelvin > 273.15) {
                            // Above-freezing exponent for the dry bulb. The shown line supplies
                            // the 1/T, constant and linear terms, and PolyTerms.addTerm is given
                            // the square and cube coefficients. The log coefficient that goes with
                            // this set is chosen next to it.
                            saturationExponent = PolyTerms.addTerm(dryBulbKelvin, 3.0, -1.4452093e-08,
                                    PolyTerms.addTerm(dryBulbKelvin, 2.0, 4.1764768e-05,
                                    -0.048640239 * dryBulbKelvin + (-5800.2206 / dryBulbKelvin + 1.3914993)));
                            logCoefficient = 6.5459673;
                        } else {
                            // Below-freezing exponent. It passes four PolyTerms.addTerm
                            // coefficients, for powers 2, 3 and 4, on top of the 1/T, constant and
                            // linear terms. It pairs with log coefficient 4.1635019.
                            saturationExponent = PolyTerms.addTerm(dryBulbKelvin, 4.0, -9.484024e-13,
                                    PolyTerms.addTerm(dryBulbKelvin, 3.0, 2.0747825e-09,
                                    PolyTerms.addTerm(dryBulbKelvin, 2.0, 6.2215701e-07,
                                    dryBulbKelvin * -0.009677843 + (-5674.5359 / dryBulbKelvin + 6.3925247))));
                            logCoefficient = 4.1635019;
                        }
                        // The result is in Pa. Later steps divide by 1000 for kPa display, and the
                        // humidity-ratio formula compares it with the atmospheric pressure, which
                        // is also in Pa.
                        double saturatedVaporPressure = Math.pow(2.71828, LogTerm.compute(dryBulbKelvin, logCoefficient, saturationExponent));

                        // Saturation pressure at the wet bulb temperature
                        double wetBulbKelvin = secondStatus + 273.15;
                        // The wet bulb comes from secondStatus, already in Celsius, and is
                        // converted to kelvin for the saturation formulas below.
                        double wetBulbExponent;
                        // The wet bulb gets its own water/ice choice from its own temperature.
                        if (wetBulbKelvin > 273.15) {
                            // Here the log coefficient is passed directly into LogTerm.compute
                            // together with the polynomial, whereas the dry-bulb path assembled
                            // the same pieces in two steps.
                            wetBulbExponent = LogTerm.compute(wetBulbKelvin, 6.5459673,
                                    PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08,
                                    PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05,
                                    -0.048640239 * wetBulbKelvin + (-5800.2206 / wetBulbKelvin + 1.3914993))));
                        } else {
                            wetBulbExponent = LogTerm.compute(wetBulbKelvin, 4.1635019,
                                    PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13,
                                    PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09,
                                    PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07,
                                    -0.009677843 * wetBulbKelvin + (-5674.5359 / wetBulbKelvin + 6.3925247)))));
                        }
                        // Saturation pressure at the wet bulb, in Pa. It is used only to form the
                        // saturated humidity ratio at the wet bulb, on the next line.
                        double wetBulbSaturationPressure = Math.pow(2.71828, wetBulbExponent);

                        // Saturation humidity ratio at the wet bulb, in kg of water per kg of dry
                        // air. For example, 3169.9 Pa at 101325 Pa gives 0.621945 × 3169.9 /
                        // 98155.1 ≈ 0.02009. The value stays positive only while the saturation
                        // pressure is below the atmospheric pressure.
                        double wetBulbSaturatedHumidityRatio = wetBulbSaturationPressure * 0.621945 / (atmosphericPressure - wetBulbSaturationPressure);
                        // The same formula at the dry bulb. Its only use is as the denominator of
                        // the degree of saturation computed below.
                        double saturatedHumidityRatio = saturatedVaporPressure * 0.621945 / (atmosphericPressure - saturatedVaporPressure);

                        // These three values are set together in one arm of the test below, so
                        // that the latent heat, the condensate specific heat and the vapor term
                        // always come from the same phase.
                        double heatBalance;
                        double vaporEnthalpy;
                        double condensateCp;
                        // The choice is made on the wet-bulb temperature. It selects latent 2501
                        // with water cp 4.186 above freezing, and 2830 with ice cp 2.1 at or below
                        // freezing.
                        if (wetBulbKelvin > 273.15) {
                            // The wet bulb, 2.326, 2501 and the wet-bulb saturation ratio go to
                            // MoistAirEnthalpy. HeatCapacity adds the sensible part from the
                            // dry/wet-bulb difference with 1.006, the dry-air specific heat in
                            // kJ/(kg·K).
                            heatBalance = HeatCapacity.compute(dryBulb, secondStatus, 1.006, MoistAirEnthalpy.compute(secondStatus, 2.326, 2501.0, wetBulbSaturatedHumidityRatio));
                            // 1.86 is the vapor specific heat in kJ/(kg·K), applied to the dry
                            // bulb. The latent constant added to it must match the one passed to
                            // MoistAirEnthalpy in the same arm.
                            vaporEnthalpy = dryBulb * 1.86 + 2501.0;
                            condensateCp = 4.186;
                        } else {
                            // The ice arm passes 0.24 where the water arm passes 2.326. The
                            // remaining arguments are the same as in the water arm.
                            heatBalance = HeatCapacity.compute(dryBulb, secondStatus, 1.006, MoistAirEnthalpy.compute(secondStatus, 0.24, 2830.0, wetBulbSaturatedHumidityRatio));
                            vaporEnthalpy = dryBulb * 1.86 + 2830.0;
                            condensateCp = 2.1;
                        }

                        // Latent receives the heat balance together with the vapor term and the
                        // condensate specific heat, and returns the humidity ratio in kg/kg. That
                        // value turns negative when the wet bulb is low enough that the sensible
                        // term outweighs the saturated latent term.
                        double humidityRatio = Latent.compute(secondStatus, condensateCp, vaporEnthalpy, heatBalance);
                        // The degree of saturation, W divided by saturated W at the dry bulb. For
                        // example, 0.01 / 0.02009 ≈ 0.498.
                        double saturationRatio = humidityRatio / saturatedHumidityRatio;
                        // Receives the degree of saturation, its complement and the ratio of
                        // saturation pressure to total pressure, and returns the RH as a fraction.
                        // The result array multiplies it by 100.
                        double relativeHumidity = RelativeHumidity.compute(saturatedVaporPressure, atmosphericPressure, 1.0 - saturationRatio, 1.0, saturationRatio);
                        // 8314.472 is the molar gas constant in J/(kmol·K), and 28.966 the molar
                        // mass of dry air in kg/kmol. 1.607858 is applied to the humidity ratio,
                        // and the result is the specific volume in m³ per kg of dry air.
                        double specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbKelvin * 8314.472) / (28.966 * atmosphericPressure);
                        // The dry-air term 1.006 × t is passed already multiplied. The 1.86 and
                        // 2501 go with the humidity ratio, and the result is in kJ per kg of dry
                        // air.
                        double finalEnthalpy = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, 1.006 * dryBulb);
                        // The atmospheric pressure is converted to kPa here, because both the
                        // partial pressure and the dew-point correlation below work in kPa.
                        double pressureKpa = atmosphericPressure / 1000.0;
                        // Partial vapor pressure in kPa from the humidity ratio. For example, at
                        // 101.325 kPa and W = 0.01 it is 1.01325 / 0.631945 ≈ 1.603 kPa, which is
                        // above 0.6112, so the above-freezing dew-point form applies.
                        double partialPressure = pressureKpa * humidityRatio / (humidityRatio + 0.621945);

                        double dewPoint;
                        // The dew-point formula is picked by the dew point's side of 0 C, where
                        // the saturation pressure is 0.6112 kPa. Its log term needs
                        // partialPressure > 0.
                        if (partialPressure > 0.6112) {
                            // The log of the partial pressure, weighted as the first-order term of
                            // the above-freezing correlation. Its square and cube terms follow on
                            // the next lines.
                            double logTerm = LogTerm.compute(partialPressure, 14.526, 6.54);
                            double squareTerm = SeriesTerm.compute(partialPressure, 2.0, 0.7389);
                            // PowerSum also takes the partial pressure raised to 0.1984, weighted
                            // by 0.4569. The result is the dew point in °C.
                            dewPoint = PowerSum.compute(partialPressure, 0.1984, 0.4569, SeriesTerm.compute(partialPressure, 3.0, 0.09486), squareTerm, logTerm);
                        } else {
                            // The below-freezing form uses only the log term and its square, so it
                            // needs no power or cube term.
                            dewPoint = LogSeries.compute(partialPressure, 2.0, 0.4959, LogTerm.compute(partialPressure, 12.608, 6.09));
                        }

                        // The fixed result order is shared by every branch and by the display
                        // code: pressure kPa, saturation pressure kPa, humidity ratio g/kg,
                        // partial pressure kPa, specific volume, enthalpy kJ/kg, RH %, dew point
                        // C. The solver methods return arrays in the same order, except that their
                        // slot 6 or 7 may hold the wet bulb.
                        double[] result = {pressureKpa, saturatedVaporPressure / 1000.0, humidityRatio * 1000.0, partialPressure, specificVolume, finalEnthalpy, relativeHumidity * 100.0, dewPoint};
                        // Success requires a positive specific volume (slot 4) and a non-negative
                        // humidity ratio (slot 2). Exactly one of this block and the next negated
                        // block runs on each submit.
                        if (result[4] > 0 && result[2] >= 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            // Rounds to two decimals with Math.round: 89.8743 becomes 8987.43,
                            // then 8987, then 89.87. The concatenation places the unit inside
                            // String.valueOf, which leaves the string unchanged.
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result[0] * 100.00) / 100.00 + " kpa"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result[1] * 100.00) / 100.00 + " kpa"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result[2] * 100.00) / 100.00 + " gw/kgda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result[3] * 100.00) / 100.00 + " kPa"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result[4] * 100.00) / 100.00 + " m3/kg"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result[5] * 100.00) / 100.00 + " kJ/kg"));
                            out7Label.setText("Relat. Humidity");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result[6] * 100.00) / 100.00 + " %"));
                            out8Label.setText("Dew Point Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result[7] * 100.00) / 100.00 + " c"));
                            // The keyboard is hidden only after every row is filled, so the rows
                            // are visible as soon as the soft keyboard goes away.
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            // The spinner choice is saved only after a successful result, under
                            // the SI key that onCreate reads back. A failed submit leaves the
                            // stored choice unchanged.
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionSi");
                        }
                        // A negative humidity ratio, or a non-positive volume, means the wet bulb
                        // is too far below the dry bulb. This is reported with the RH message even
                        // though the RH was not entered.
                        if (!(result[4] > 0 && result[2] >= 0)) {
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input, input results in RH below zero");
                            hideKeyboard(Point.this);
                            return;
                        }
                    } else if (selection.equals("RH in %") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90
                            && secondStatus >= 0.1 && secondStatus <= 100) {

                        // The altitude, dry bulb and RH percentage go to the solver unchanged. The
                        // returned array uses the common order, except that slot 6 holds the wet
                        // bulb in place of the RH.
                        double[] result = SiVelrimex.solveStateForRelativeHumidity(altitude, dryBulb, secondStatus);
                        // The same slot 4 and slot 2 validity test as in the wet-bulb branch.
                        // Failure is reported below with the RH-specific message.
                        if (result[4] > 0 && result[2] >= 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result[0] * 100.00) / 100.00 + " kpa"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result[1] * 100.00) / 100.00 + " kpa"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result[2] * 100.00) / 100.00 + " gw/kgda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result[3] * 100.00) / 100.00 + " kPa"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result[4] * 100.00) / 100.00 + " m3/kg"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result[5] * 100.00) / 100.00 + " kJ/kg"));
                            // Slot 6 is labelled as a temperature here, because the RH solver
                            // returns the wet bulb in that slot.
                            out7Label.setText("Wet Bulb Temp.");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result[6] * 100.00) / 100.00 + " c"));
                            out8Label.setText("Dew Point Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result[7] * 100.00) / 100.00 + " c"));
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionSi");
                        }
                        // Fails when the solver yields a negative humidity ratio or a non-positive
                        // volume. The only message is about the RH value, since that is the one
                        // input this branch adds.
                        if (!(result[4] > 0 && result[2] >= 0)) {
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input, check RH value");
                            hideKeyboard(Point.this);
                            return;
                        }
                    }
                    else if (selection.equals("DP in C") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90
                            && secondStatus <= dryBulb && secondStatus >= -70) {
                        // Both the above-freezing and the below-freezing solutions are computed
                        // for every dew point. The sign of the dew point then decides which one is
                        // displayed.
                        double[] result = SiVelrimex.solveStateAbove(altitude, dryBulb, secondStatus);
                        double[] result2 = SiVelrimex.solveStateBelow(altitude, dryBulb, secondStatus);

                        // A dew point of exactly 0 C counts as non-negative and shows the
                        // above-freezing solution. Slot 6 holds the RH and slot 7 the wet bulb.
                        if (result[4] > 0 && result[2] >= 0 && secondStatus >= 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result[0] * 100.00) / 100.00 + " kpa"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result[1] * 100.00) / 100.00 + " kpa"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result[2] * 100.00) / 100.00 + " gw/kgda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result[3] * 100.00) / 100.00 + " kPa"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result[4] * 100.00) / 100.00 + " m3/kg"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result[5] * 100.00) / 100.00 + " kJ/kg"));
                            out7Label.setText("Relat. Humidity");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result[6] * 100.00) / 100.00 + " %"));
                            // Slot 7 is the wet bulb in the dew-point arrays. The dew point itself
                            // is not shown, because it is the value that was entered.
                            out8Label.setText("Wet Bulb Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result[7] * 100.00) / 100.00 + " c"));
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionSi");
                        }
                        // Runs only for a negative dew point, so at most one of these two display
                        // blocks fills the table.
                        if (result2[4] > 0 && result2[2] >= 0 && secondStatus < 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result2[0] * 100.00) / 100.00 + " kpa"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result2[1] * 100.00) / 100.00 + " kpa"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result2[2] * 100.00) / 100.00 + " gw/kgda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result2[3] * 100.00) / 100.00 + " kPa"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result2[4] * 100.00) / 100.00 + " m3/kg"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result2[5] * 100.00) / 100.00 + " kJ/kg"));
                            out7Label.setText("Relat. Humidity");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result2[6] * 100.00) / 100.00 + " %"));
                            out8Label.setText("Wet Bulb Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result2[7] * 100.00) / 100.00 + " c"));
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionSi");


                        }
                        // The error check tests the solution that is shown, chosen by the sign
                        // of the dew point.
                        double[] shown = secondStatus >= 0 ? result : result2;
                        // Tests the same array that the display blocks used. An invalid
                        // below-freezing solution still gives the message even when the
                        // above-freezing one is valid.
                        if (!(shown[4] > 0 && shown[2] >= 0)) {
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input, input results in RH below zero");
                            hideKeyboard(Point.this);
                            return;
                        }

                    } else {
                        // By this point the ranges have been checked, so this else is reached only
                        // when the selected text matches none of the three SI labels.
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input");
                        hideKeyboard(Point.this);
                        return;
                    }


                }
            });
        } else if (unitNo.equals("1")) {
            // Imperial handler. Inputs are converted to metres and Celsius, so the same validation
            // limits and inline formulas apply. The results are converted to imperial units only
            // when the result array is built.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same guard as the SI handler. It must run before the direct parsing
                    // below, which reads getText without any null test of its own.
                    if ((levelInput.getText() == null)
                            || (dryBulbInput.getText() == null)
                            || (secondStatusSpinner.getSelectedItem() == null)
                            || (secondStatusInput.getText() == null)
                    ) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input");
                        hideKeyboard(Point.this);
                        return;
                    }

                    // Double.parseDouble throws NumberFormatException on text it cannot parse. The
                    // watcher keeps Submit disabled for the empty, "-", "." and "-." cases that
                    // the regex allows.
                    double altitude = Double.parseDouble(levelInput.getText().toString());

                    // Feet to metres. For example, 1000 ft becomes 304.8 m, so all later altitude
                    // limits and formulas work in metres.
                    altitude = 0.3048 * altitude;

                    // Fahrenheit to Celsius with the factor 5/9. For example, 77 F becomes 45 ×
                    // 0.5556 ≈ 25 C.
                    double dryBulb = (Double.parseDouble(dryBulbInput.getText().toString()) - 32) * 0.555555555555556;

                    String selection = secondStatusSpinner.getSelectedItem().toString();

                    // secondStatus stays in Fahrenheit or percent. Each temperature test below
                    // converts it inline, and the RH tests use it as is.
                    double secondStatus = InputHelper.readDouble(secondStatusInput);

                    // In feet, the open range is about -984 ft to 29035 ft, because -300 m and
                    // 8850 m divided by 0.3048 give those values.
                    if (!(altitude > -300 && altitude < 8850)) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check Altitude value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // In Fahrenheit the limits are -40 F and 194 F, since -40 C and 90 C convert
                    // to those values.
                    if (!(dryBulb > -40 && dryBulb < 90)) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check DB value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // The wet bulb is converted before it is compared. For example, a 68 F wet
                    // bulb becomes 20 C, which passes against a 25 C dry bulb.
                    if (selection.equals("WB in F") && (secondStatus - 32) * 0.555555555555556 > dryBulb) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check WB value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // The RH check is the same as in SI, because percent needs no conversion.
                    if (selection.equals("RH in %") && secondStatus < 0.1
                            || selection.equals("RH in %") && secondStatus > 100
                    ) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check RH value");
                        hideKeyboard(Point.this);
                        return;
                    }
                    // Both bounds use the converted dew point. The -70 C lower bound is -94 F.
                    if (selection.equals("DP in F") && (secondStatus - 32) * 0.555555555555556 > dryBulb
                            || selection.equals("DP in F") && (secondStatus - 32) * 0.555555555555556 < -70) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input, check DP value");
                        hideKeyboard(Point.this);
                        return;

                    }
                    double wetBulb;
                    // wetBulb is assigned inside the condition. Because of
                    // short-circuit evaluation it is set only when the earlier tests pass, and it
                    // is read only inside this branch, which keeps Java's definite-assignment rule
                    // satisfied.
                    if (selection.equals("WB in F") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90
                            && (wetBulb = 0.555555555555556 * (secondStatus - 32)) <= dryBulb) {

                        // Atmospheric pressure from altitude, in Pa
                        double atmosphericPressure = Math.pow(1.0 - altitude * 2.2557700000000003e-05, 5.25588) * 101325.0;

                        // Saturation pressure at the dry bulb temperature
                        double dryBulbKelvin = dryBulb + 273.15;
                        double saturationExponent;
                        double logCoefficient;
                        // The same water/ice split on the dry bulb as in the SI wet-bulb branch,
                        // with identical coefficients. This branch therefore produces the same SI
                        // intermediates, which are converted only at the end.
                        if (dryBulbKelvin > 273.15) {
                            saturationExponent = PolyTerms.addTerm(dryBulbKelvin, 3.0, -1.4452093e-08,
                                    PolyTerms.addTerm(dryBulbKelvin, 2.0, 4.1764768e-05,
                                    -0.048640239 * dryBulbKelvin + (-5800.2206 / dryBulbKelvin + 1.3914993)));
                            logCoefficient = 6.5459673;
                        } else {
                            saturationExponent = PolyTerms.addTerm(dryBulbKelvin, 4.0, -9.484024e-13,
                                    PolyTerms.addTerm(dryBulbKelvin, 3.0, 2.0747825e-09,
                                    PolyTerms.addTerm(dryBulbKelvin, 2.0, 6.2215701e-07,
                                    dryBulbKelvin * -0.009677843 + (-5674.5359 / dryBulbKelvin + 6.3925247))));
                            logCoefficient = 4.1635019;
                        }
                        // Saturation pressure at the dry bulb, in Pa, as in the SI path.
                        double saturatedVaporPressure = Math.pow(2.71828, LogTerm.compute(dryBulbKelvin, logCoefficient, saturationExponent));

                        // Saturation pressure at the wet bulb temperature
                        double wetBulbKelvin = wetBulb + 273.15;
                        // Here the wet-bulb log term is computed separately as ln(T) times the
                        // phase coefficient, then added to the polynomial exponent on the line
                        // that raises 2.71828.
                        double wetBulbExponent;
                        double wetBulbLogTerm;
                        if (wetBulbKelvin > 273.15) {
                            wetBulbExponent = PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08,
                                    PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05,
                                    -0.048640239 * wetBulbKelvin + (-5800.2206 / wetBulbKelvin + 1.3914993)));
                            wetBulbLogTerm = Math.log(wetBulbKelvin) * 6.5459673;
                        } else {
                            wetBulbExponent = PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13,
                                    PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09,
                                    PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07,
                                    -0.009677843 * wetBulbKelvin + (-5674.5359 / wetBulbKelvin + 6.3925247))));
                            wetBulbLogTerm = Math.log(wetBulbKelvin) * 4.1635019;
                        }
                        double wetBulbSaturationPressure = Math.pow(2.71828, wetBulbLogTerm + wetBulbExponent);

                        // Both saturation ratios use the atmospheric pressure in Pa, the same as
                        // in SI.
                        double wetBulbSaturatedHumidityRatio = wetBulbSaturationPressure * 0.621945 / (atmosphericPressure - wetBulbSaturationPressure);
                        double saturatedHumidityRatio = saturatedVaporPressure * 0.621945 / (atmosphericPressure - saturatedVaporPressure);

                        double heatBalance;
                        double vaporEnthalpy;
                        double condensateCp;
                        // The phase is chosen by the converted wet bulb, in Celsius and kelvin,
                        // not by the Fahrenheit entry. For example, 32 F becomes 273.15 K and
                        // takes the ice arm.
                        if (wetBulbKelvin > 273.15) {
                            heatBalance = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 2.326, 2501.0, wetBulbSaturatedHumidityRatio));
                            vaporEnthalpy = dryBulb * 1.86 + 2501.0;
                            condensateCp = 4.186;
                        } else {
                            heatBalance = HeatCapacity.compute(dryBulb, wetBulb, 1.006, MoistAirEnthalpy.compute(wetBulb, 0.24, 2830.0, wetBulbSaturatedHumidityRatio));
                            vaporEnthalpy = dryBulb * 1.86 + 2830.0;
                            condensateCp = 2.1;
                        }

                        // The humidity ratio is in kg/kg. It reaches imperial units only in the
                        // result array, through the factor 7000.
                        double humidityRatio = Latent.compute(wetBulb, condensateCp, vaporEnthalpy, heatBalance);
                        double saturationRatio = humidityRatio / saturatedHumidityRatio;
                        double relativeHumidity = RelativeHumidity.compute(saturatedVaporPressure, atmosphericPressure, 1.0 - saturationRatio, 1.0, saturationRatio);
                        // The specific volume is in m³/kg here, and the result array scales it to
                        // ft³/lb.
                        double specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, dryBulbKelvin * 8314.472) / (28.966 * atmosphericPressure);
                        double finalEnthalpy = EnthalpyCalc.compute(dryBulb, 1.86, 2501.0, humidityRatio, dryBulb * 1.006);
                        // This combines the kPa conversion and the partial-pressure formula in one
                        // expression, so partialPressure is in kPa as the dew-point thresholds
                        // below require.
                        double partialPressure = atmosphericPressure / 1000.0 * humidityRatio / (humidityRatio + 0.621945);

                        double dewPoint;
                        // The 0.6112 split is compared in kPa even on this imperial path, because
                        // the conversion to psia happens only in the result array.
                        if (partialPressure > 0.6112) {
                            double logTerm = LogTerm.compute(partialPressure, 14.526, 6.54);
                            double squareTerm = SeriesTerm.compute(partialPressure, 2.0, 0.7389);
                            dewPoint = PowerSum.compute(partialPressure, 0.1984, 0.4569, SeriesTerm.compute(partialPressure, 3.0, 0.09486), squareTerm, logTerm);
                        } else {
                            dewPoint = LogSeries.compute(partialPressure, 2.0, 0.4959, LogTerm.compute(partialPressure, 12.608, 6.09));
                        }

                        // Pa×0.000145038 gives psia, so 101325 Pa becomes about 14.70 psia. 7000
                        // grains per pound turns 0.01 kg/kg into 70 grains per pound. ×16.018
                        // gives ft³/lb. Enthalpy is scaled and offset, so 50.625 kJ/kg becomes
                        // 21.76 + 7.686 ≈ 29.45. The dew point goes to Fahrenheit: 10 C becomes 50
                        // F.
                        double[] result = {atmosphericPressure * 0.00014503773800722, saturatedVaporPressure * 0.00014503773800722, humidityRatio * 7000.0, partialPressure * 0.14503773800722, specificVolume * 16.01846353, finalEnthalpy * 0.429923 + 7.686, relativeHumidity * 100.0, dewPoint * 1.8 + 32.0};
                        // The validity test reads slots 4 and 2 after conversion. The conversion
                        // factors are positive, so their signs match the SI values.
                        if (result[4] > 0 && result[2] >= 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result[0] * 100.00) / 100.00 + " psia"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result[1] * 100.00) / 100.00 + " psia"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result[2] * 100.00) / 100.00 + " grw/lbda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result[3] * 100.00) / 100.00 + " psia"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result[4] * 100.00) / 100.00 + " ft3/lb"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result[5] * 100.00) / 100.00 + " Btu/lb"));
                            out7Label.setText("Relat. Humidity");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result[6] * 100.00) / 100.00 + " %"));
                            out8Label.setText("Dew Point Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result[7] * 100.00) / 100.00 + " F"));
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            // Saves to the imperial key, so an SI submit never overwrites the
                            // imperial spinner choice.
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionEn");
                        }
                        if (!(result[4] > 0 && result[2] >= 0)) {
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input, input results in RH below zero");
                            hideKeyboard(Point.this);
                            return;
                        }
                    } else if (selection.equals("RH in %") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90
                            && secondStatus >= 0.1 && secondStatus <= 100) {

                        // The altitude and dry bulb are passed already converted to metres and
                        // Celsius, and the RH as a percentage. The returned array is shown with
                        // imperial unit labels, with no conversion in this method.
                        double[] result = ImperialVelrimex.solveStateForRelativeHumidity(altitude, dryBulb, secondStatus);
                        if (result[4] > 0 && result[2] >= 0) {
                            summaryTable.setVisibility(View.VISIBLE);
                            out1Label.setText("Atmospheric Press.");
                            out1Value.setText(" " + String.valueOf(
                                    Math.round(result[0] * 100.00) / 100.00 + " psia"));
                            out2Label.setText("Sat. Vapor Press.");
                            out2Value.setText(" " + String.valueOf(
                                    Math.round(result[1] * 100.00) / 100.00 + " psia"));
                            out3Label.setText("Humidity Ratio");
                            out3Value.setText(" " + String.valueOf(
                                    Math.round(result[2] * 100.00) / 100.00 + " grw/lbda"));
                            out4Label.setText("Partial Vapor Press.");
                            out4Value.setText(" " + String.valueOf(
                                    Math.round(result[3] * 100.00) / 100.00 + " psia"));
                            out5Label.setText("Specific Volume");
                            out5Value.setText(" " + String.valueOf(
                                    Math.round(result[4] * 100.00) / 100.00 + " ft3/lb"));
                            out6Label.setText("Enthalpy");
                            out6Value.setText(" " + String.valueOf(
                                    Math.round(result[5] * 100.00) / 100.00 + " Btu/lb"));
                            // Slot 6 is the wet bulb from the RH solver, labelled in Fahrenheit.
                            out7Label.setText("Wet Bulb Temp.");
                            out7Value.setText(" " + String.valueOf(
                                    Math.round(result[6] * 100.00) / 100.00 + " F"));
                            out8Label.setText("Dew Point Temp.");
                            out8Value.setText(" " + String.valueOf(
                                    Math.round(result[7] * 100.00) / 100.00 + " F"));
                            hideKeyboard(Point.this);
                            //saving the second status selection
                            SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor editor = selectionPrefs.edit();
                            SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionEn");
                        }
                        if (!(result[4] > 0 && result[2] >= 0)) {
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input, check RH value");
                            hideKeyboard(Point.this);
                            return;
                        }
                    }
                    else if (selection.equals("DP in F") && altitude > -300 && altitude < 8850 && dryBulb > -40 && dryBulb < 90) {
                        // The converted dew point is reused for the range test, for the solver
                        // calls and for the sign choice, so all three see the same Celsius value.
                        double dewPoint = (secondStatus - 32) * 0.555555555555556;
                        if (dewPoint <= dryBulb && dewPoint >= -70) {
                            // Both solutions are computed up front, as in SI, and each receives
                            // the dew point in Celsius.
                            double[] result = ImperialVelrimex.solveStateAbove(altitude, dryBulb, dewPoint);
                            double[] result2 = ImperialVelrimex.solveStateBelow(altitude, dryBulb, dewPoint);

                            // As in SI, the dew-point sign in C picks between the above-freezing
                            // and below-freezing solutions, and the final error check tests the
                            // solution that is shown.
                            if (result[4] > 0 && result[2] >= 0 && dewPoint >= 0) {
                                summaryTable.setVisibility(View.VISIBLE);
                                out1Label.setText("Atmospheric Press.");
                                out1Value.setText(" " + String.valueOf(
                                        Math.round(result[0] * 100.00) / 100.00 + " psia"));
                                out2Label.setText("Sat. Vapor Press.");
                                out2Value.setText(" " + String.valueOf(
                                        Math.round(result[1] * 100.00) / 100.00 + " psia"));
                                out3Label.setText("Humidity Ratio");
                                out3Value.setText(" " + String.valueOf(
                                        Math.round(result[2] * 100.00) / 100.00 + " grw/lbda"));
                                out4Label.setText("Partial Vapor Press.");
                                out4Value.setText(" " + String.valueOf(
                                        Math.round(result[3] * 100.00) / 100.00 + " psia"));
                                out5Label.setText("Specific Volume");
                                out5Value.setText(" " + String.valueOf(
                                        Math.round(result[4] * 100.00) / 100.00 + " ft3/lb"));
                                out6Label.setText("Enthalpy");
                                out6Value.setText(" " + String.valueOf(
                                        Math.round(result[5] * 100.00) / 100.00 + " Btu/lb"));
                                out7Label.setText("Relat. Humidity");
                                out7Value.setText(" " + String.valueOf(
                                        Math.round(result[6] * 100.00) / 100.00 + " %"));
                                out8Label.setText("Wet Bulb Temp.");
                                out8Value.setText(" " + String.valueOf(
                                        Math.round(result[7] * 100.00) / 100.00 + " F"));
                                hideKeyboard(Point.this);
                                //saving the second status selection
                                SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                                SharedPreferences.Editor editor = selectionPrefs.edit();
                                SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionEn");


                            }
                            // Runs only for a converted dew point below 0 C, which is below 32 F,
                            // so it never runs together with the block above.
                            if (result2[4] > 0 && result2[2] >= 0 && dewPoint < 0) {
                                summaryTable.setVisibility(View.VISIBLE);
                                out1Label.setText("Atmospheric Press.");
                                out1Value.setText(" " + String.valueOf(
                                        Math.round(result2[0] * 100.00) / 100.00 + " psia"));
                                out2Label.setText("Sat. Vapor Press.");
                                out2Value.setText(" " + String.valueOf(
                                        Math.round(result2[1] * 100.00) / 100.00 + " psia"));
                                out3Label.setText("Humidity Ratio");
                                out3Value.setText(" " + String.valueOf(
                                        Math.round(result2[2] * 100.00) / 100.00 + " grw/lbda"));
                                out4Label.setText("Partial Vapor Press.");
                                out4Value.setText(" " + String.valueOf(
                                        Math.round(result2[3] * 100.00) / 100.00 + " psia"));
                                out5Label.setText("Specific Volume");
                                out5Value.setText(" " + String.valueOf(
                                        Math.round(result2[4] * 100.00) / 100.00 + " ft3/lb"));
                                out6Label.setText("Enthalpy");
                                out6Value.setText(" " + String.valueOf(
                                        Math.round(result2[5] * 100.00) / 100.00 + " Btu/lb"));
                                out7Label.setText("Relat. Humidity");
                                out7Value.setText(" " + String.valueOf(
                                        Math.round(result2[6] * 100.00) / 100.00 + " %"));
                                out8Label.setText("Wet Bulb Temp.");
                                out8Value.setText(" " + String.valueOf(
                                        Math.round(result2[7] * 100.00) / 100.00 + " F"));
                                hideKeyboard(Point.this);
                                //saving the second status selection
                                SharedPreferences selectionPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                                SharedPreferences.Editor editor = selectionPrefs.edit();
                                SpinnerPrefs.saveSpinnerPosition(secondStatusSpinner, editor, "SecondStatusSelectionEn");


                            }
                            // Picks the array by the same sign rule as the display blocks, so the
                            // error check and the display cannot disagree.
                            double[] shown = dewPoint >= 0 ? result : result2;
                            if (!(shown[4] > 0 && shown[2] >= 0)) {
                                summaryText.setVisibility(View.VISIBLE);
                                summaryText.setText("Invalid data input, input results in RH below zero");
                                hideKeyboard(Point.this);
                                return;
                            }
                        } else {
                            // Reached when the converted dew point is above the dry bulb or below
                            // -70 C. It gives the generic message.
                            summaryText.setVisibility(View.VISIBLE);
                            summaryText.setText("Invalid data input");
                            hideKeyboard(Point.this);
                            return;

                        }
                    } else {
                        // Reached when the spinner text matches none of the three imperial labels.
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText("Invalid data input");
                        hideKeyboard(Point.this);
                        return;

                    }


                }
            });
        }

    }

    /**
     * Any edit hides previous output. Submit is enabled only while all three fields are non-empty,
     * match an optional minus followed by digits with at most one decimal point, and trip none of
     * the TextChecks.textEquals tests listed. The regex alone also accepts bare "-", "." and
     * "-.".
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        // Nothing needs to happen before the change. The check runs in onTextChanged, once the new
        // text is in place.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit in any of the three fields hides the previous result and message, so
            // numbers left on screen always match the current inputs.
            summaryTable.setVisibility(View.GONE);
            summaryText.setVisibility(View.GONE);
            // Submit stays disabled for empty text or a bare ".", "-" or "-.", and for text that
            // does not match the regex. For example, "-12.5" enables it when the other fields also
            // pass, while "1.2.3" fails the regex and "-" fails the equality test.
            if (EditTextHelper.getTextLength(levelInput) == 0
                    || TextChecks.textEquals(levelInput, ".")
                    || EditTextHelper.getTextLength(dryBulbInput) == 0
                    || TextChecks.textEquals(dryBulbInput, ".")
                    || EditTextHelper.getTextLength(secondStatusInput) == 0
                    || TextChecks.textEquals(secondStatusInput, ".")
                    || !EditTextMatcher.matchesPattern(levelInput, "^(-?)[0-9]*\\.?[0-9]*$")
                    || !EditTextMatcher.matchesPattern(dryBulbInput, "^(-?)[0-9]*\\.?[0-9]*$")
                    || !EditTextMatcher.matchesPattern(secondStatusInput, "^(-?)[0-9]*\\.?[0-9]*$")
                    || TextChecks.textEquals(levelInput, "-")
                    || TextChecks.textEquals(dryBulbInput, "-")
                    || TextChecks.textEquals(secondStatusInput, "-")
                    || (TextChecks.textEquals(levelInput, "-."))
                    || (TextChecks.textEquals(dryBulbInput, "-."))
                    || (TextChecks.textEquals(secondStatusInput, "-."))) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }

        // Unused hook. Submit's enabled state is already set in onTextChanged.
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Kept because the class implements AdapterView.OnItemSelectedListener. Spinner selection
     * changes reach the anonymous listener set in onCreate instead of this method.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Required by the interface. The anonymous listener handles the spinner's callbacks, so this
     * body stays empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
