package com.weltaza.android.Psychrometric_Calculator;

import app.core.TextChecks;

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

import androidx.preference.PreferenceManager;

import base.SolverBase;

import java.util.ArrayList;
import java.util.List;

import app.velrimex.EnthalpyCalc;
import app.velrimex.PsychrometricSolver;
import app.velrimex.EditTextHelper;
import app.velrimex.EditTextMatcher;
import app.velrimex.InputHelper;
import app.velrimex.TextFormatter;
import app.velrimex.SpinnerPrefs;

/**
 * Screen for a sensible heating or cooling process between two dry-bulb temperatures at constant
 * moisture. Point 1 is fixed by DB1 plus one of WB1, RH1 or DP1, and the result is the heat or
 * refrigeration rate for the given air flow. SI and imperial variants are chosen once in onCreate
 * from the "units" preference.
 */
public class Heat extends SolverBase implements AdapterView.OnItemSelectedListener {
	public EditText m_altitudeInput;
	public EditText m_firstTemperatureInput;
	public EditText m_secondTemperatureInput;
	public EditText m_primaryHumidityInput;
	public EditText m_flowInput;
	public Spinner m_humidityTypeSpinner;
	public Button m_submitButton;
	public TextView m_altitudeLabel;
	public TextView m_firstTemperatureLabel;
	public TextView m_secondTemperatureLabel;
	public TextView m_flowLabel;
	public TextView m_statusMessage;
	public TableLayout m_resultTable;
	public TextView m_resultLabel;
	public TextView m_resultValue;
	public double dewPoint;
	public double humidityRatio;
	public double specificVolume;
	public double hcont;
	public double heatLoad;
	public String strng;

	/**
	 * This does nothing when no view has focus, because there is no window token to hide from.
	 */
	public static void hideKeyboard(Heat f) {
		View view = f.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) f
					.getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heat);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		m_altitudeInput = (EditText) findViewById(R.id.Level);
		m_firstTemperatureInput = (EditText) findViewById(R.id.DryBulb1);
		m_secondTemperatureInput = (EditText) findViewById(R.id.DryBulb2);
		m_primaryHumidityInput = (EditText) findViewById(R.id.SecondStatus1);
		m_altitudeLabel = (TextView) findViewById(R.id.LevelInstruction);
		m_firstTemperatureLabel = (TextView) findViewById(R.id.DryBulb1Instruction);
		m_secondTemperatureLabel = (TextView) findViewById(R.id.DryBulb2Instruction);
		m_flowLabel = (TextView) findViewById(R.id.Flow1Instruction);
		m_statusMessage = (TextView) findViewById(R.id.summaryText);
		m_flowInput = (EditText) findViewById(R.id.Flow1);
		m_submitButton = (Button) findViewById(R.id.Submit);
		m_humidityTypeSpinner = (Spinner) findViewById(R.id.SecondStatus1Selection);
		m_resultTable = (TableLayout) findViewById(R.id.summary);
		m_resultLabel = (TextView) findViewById(R.id.Out1Text);
		m_resultValue = (TextView) findViewById(R.id.Out1);
		m_resultTable.setVisibility(View.GONE);
		m_statusMessage.setVisibility(View.GONE);
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		final String unitSystemPreference = sharedPreferences.getString("units",
				"2");

		// Units default to "2" (SI). Any value other than "1" or "2" leaves the labels, spinner
		// and Submit handler unset.
		if (unitSystemPreference.equals("2")) {
			m_altitudeLabel.setText("Altitude in mt");
			m_firstTemperatureLabel.setText("DB1 in C");
			m_flowLabel.setText("Flow in l/s");
			m_secondTemperatureLabel.setText("DB2 in C");
			// This listener is replaced by spinnerListener further down, because the last call to
			// setOnItemSelectedListener wins.
			m_humidityTypeSpinner.setOnItemSelectedListener(this);
			List<String> categories = new ArrayList<String>();
			categories.add("WB1 in C");
			categories.add("RH1 in %");
			categories.add("DP1 in C");
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, categories);
			dataAdapter.setDropDownViewResource(R.layout.spinner);
			m_humidityTypeSpinner.setAdapter(dataAdapter);
			// This restores the last saved humidity-input type for SI, defaulting to the first
			// entry (WB1).
			m_humidityTypeSpinner.setSelection(getSharedPreferences("PREFS", 0)
					.getInt("SecondStatus1SelectionHeatSi", 0));
		}

		else if (unitSystemPreference.equals("1")) {
			m_altitudeLabel.setText("Altitude in ft");
			m_firstTemperatureLabel.setText("DB1 in F");
			m_flowLabel.setText("Flow in CFM");
			m_secondTemperatureLabel.setText("DB2 in F");
			m_humidityTypeSpinner.setOnItemSelectedListener(this);
			List<String> categories = new ArrayList<String>();
			categories.add("WB1 in F");
			categories.add("RH1 in %");
			categories.add("DP1 in F");
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, categories);
			dataAdapter.setDropDownViewResource(R.layout.spinner);
			m_humidityTypeSpinner.setAdapter(dataAdapter);
			m_humidityTypeSpinner.setSelection(getSharedPreferences("PREFS", 0)
					.getInt("SecondStatus1SelectionHeatEn", 0));
		}
		// The keyboard request is posted with a 100 ms delay rather than made directly during
		// onCreate.
		m_altitudeInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(m_altitudeInput, 0);
			}
		}, 100);
		m_altitudeInput.addTextChangedListener(textWatcher);
		m_firstTemperatureInput.addTextChangedListener(textWatcher);
		m_primaryHumidityInput.addTextChangedListener(textWatcher);
		m_flowInput.addTextChangedListener(textWatcher);
		m_secondTemperatureInput.addTextChangedListener(textWatcher);
		// Changing the input type clears any shown result, since that result belonged to the
		// previous choice.
		m_humidityTypeSpinner.setOnItemSelectedListener(spinnerListener);

		if (unitSystemPreference.equals("2")) {
			m_submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (m_altitudeInput.getText() != null
							&& m_firstTemperatureInput.getText() != null
							&& m_humidityTypeSpinner.getSelectedItem() != null
							&& m_primaryHumidityInput.getText() != null
							&& m_flowInput.getText() != null
							&& m_secondTemperatureInput.getText() != null) {
						double a = InputHelper.readDouble(m_altitudeInput);
						double b = InputHelper
								.readDouble(m_firstTemperatureInput);
						String g = m_humidityTypeSpinner.getSelectedItem()
								.toString();
						double f = InputHelper
								.readDouble(m_primaryHumidityInput);
						double h = InputHelper.readDouble(m_flowInput);
						double i = InputHelper
								.readDouble(m_secondTemperatureInput);
						// Accepted ranges in SI are altitude -300 to 8850 m, dry bulbs -40 to 90
						// °C, and flow 0 to 100000 l/s, all exclusive. Imperial inputs are
						// converted first and checked against these same SI limits.
						if (a > -300 && a < 8850 && b > -40 && b < 90 && h > 0
								&& h < 100000 && i > -40 && i < 90) {
							// A wet bulb above the dry bulb is not a valid state, so it is
							// rejected by the branch below.
							if (g.equals("WB1 in C") && f <= b) {
								PsychrometricSolver m_solver = new PsychrometricSolver();
								final double[] states1 = PsychrometricSolver
										.stateFromWetBulb(a, b, f);
								humidityRatio = states1[2];
								specificVolume = states1[4];
								hcont = states1[5];
								dewPoint = states1[7];
								strng = "ok";

							}
							if (g.equals("WB1 in C") && f > b) {
								strng = "Invalid data input, check WB1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							// RH is accepted from 0.1 to 100 %. Values outside that range fall to
							// the two message branches below.
							if (g.equals("RH1 in %") && f >= 0.1 && f <= 100) {
								PsychrometricSolver m_solver = new PsychrometricSolver();
								double[] s = PsychrometricSolver
										.solveForRelativeHumidity(a, b, f);
								humidityRatio = s[2];
								specificVolume = s[4];
								hcont = s[5];
								dewPoint = s[7];
								strng = "ok";
							}
							if (g.equals("RH1 in %") && f < 0.1) {
								strng = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("RH1 in %") && f > 100) {
								strng = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							// A dew point must lie at or below DB1 and at or above -70 °C.
							if (g.equals("DP1 in C") && f <= b && f >= -70) {
								// The dew point is split at 0 °C, and each side uses a different
								// solver call. In these branches the dew point is taken directly
								// from the input rather than read from the state array.
								if (f >= 0) {
									PsychrometricSolver m_solver = new PsychrometricSolver();
									final double[] s = PsychrometricSolver
											.solveForDewPoint(a, b, f);
									humidityRatio = s[2];
									specificVolume = s[4];
									hcont = s[5];
									dewPoint = f;
									strng = "ok";
								}
								if (f < 0) {
									PsychrometricSolver m_solver = new PsychrometricSolver();
									final double[] s = PsychrometricSolver
											.solveForDewPointBelowZero(a, b, f);
									humidityRatio = s[2];
									specificVolume = s[4];
									hcont = s[5];
									dewPoint = f;
									strng = "ok";
								}
							}
							if (g.equals("DP1 in C") && f > b) {
								strng = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("DP1 in C") && f < -70) {
								strng = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							// Only a solver branch sets strng to "ok". An input-check message set
							// earlier in this click makes this test false, so no result is
							// computed from it.
							if (specificVolume > 0 && humidityRatio >= 0 && strng.equals("ok")) {
								if (b <= i) {
									// Constants are in kJ/kg units: 1.006 for dry air per K, 1.86
									// for water vapour per K, and 2501 for the latent heat at 0
									// °C. Point 2 reuses point 1's humidity ratio because a
									// sensible process adds or removes no moisture.
									double cp = 1.006;
									double cs = 1.86;
									double l = 2501;
									// Enthalpy of point 2 at the humidity ratio of point 1
									double hcons1 = EnthalpyCalc.compute(i,
											cs, l, humidityRatio, cp * i);
									// Flow is in l/s, so dividing by 1000 gives m³/s, and dividing
									// by specific volume (m³/kg) gives kg/s of dry air. For
									// example, 1000 l/s at 0.85 m³/kg is about 1.176 kg/s.
									// Multiplying by an enthalpy difference in kJ/kg then gives
									// kW.
									double m_massFlow = (h / 1000) / specificVolume;
									heatLoad = (hcons1 - hcont)
											* m_massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required rate of heat");
									StringBuilder outputBuilder = new StringBuilder();
									// The value is scaled by 100 and rounded before being handed
									// on with the 100.0 divisor, which keeps two decimals. For
									// example, 12.345 kW becomes 1235.
									double m_Heatload3 = Math.round(
											heatLoad * 100);
									TextFormatter.appendRatioToView(m_Heatload3, m_Heatload3,
											100.0, outputBuilder, " kw",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", 0);
									SharedPreferences.Editor editor = preferences.edit();
									// The spinner choice is stored only after a successful result.
									// It is stored under a key per unit system, so SI and imperial
									// keep separate choices.
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatSi");
								}
								// DB2 is below DB1 but still above point 1's dew point, so no
								// water condenses and the process counts as sensible cooling. The
								// load comes out negative, so it is shown as a magnitude under the
								// "Required refrigeration" label.
								if (b > i && i > dewPoint) {
									double cp = 1.006;
									double cs = 1.86;
									double l = 2501;
									double hcons1 = EnthalpyCalc.compute(i,
											cs, l, humidityRatio, cp * i);
									double m_massFlow = (h / 1000) / specificVolume;
									heatLoad = (hcons1 - hcont)
											* m_massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required refrigeration");
									StringBuilder outputBuilder = new StringBuilder();
									double m_Heatload3 = Math.round(
											Math.abs(heatLoad) * 100);
									TextFormatter.appendRatioToView(m_Heatload3, m_Heatload3,
											100.0, outputBuilder, " kw",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", 0);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatSi");
								}
								// Cooling to or below the dew point would condense water, which
								// this screen does not model. Only a message is shown and the
								// spinner position is not saved.
								if (b > i && i <= dewPoint) {
									strng = "This process is not sensible cooling Since DB Temp. of point 2 is below Dew Point Temp. of point 1, try the cooling and dehumidification process instead.";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
								}
							}
							else if (specificVolume <= 0 || humidityRatio < 0){
								// This branch is reached when the solver returns a non-positive
								// specific volume or a negative humidity ratio. The message names
								// whichever humidity input was used.
								if (g.equals("WB1 in C")) {
									strng = "Invalid data input, Check WB1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
									hideKeyboard(Heat.this);
								}
								if (g.equals("RH1 in %")) {
									strng = "Invalid data input, Check RH1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
									hideKeyboard(Heat.this);
								}
								if (g.equals("DP1 in C")) {
									strng = "Invalid data input, Check DP1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
								}
							}
						}
						else {
							// The checks run in order, and each one overwrites strng. When several
							// fields are out of range, only the last failing one (DB2, then flow,
							// then DB1, then altitude) is reported.
							if (!(a > -300 && a < 8850)) {
								strng = "Invalid data input, check Altitude value";
							}
							if (!(b > -40 && b < 90)) {
								strng = "Invalid data input, check DB1 value";
							}
							if (!(h > 0 && h < 100000)) {
								strng = "Invalid data input, check Flow rate value";
							}
							if (!(i > -40 && i < 90)) {
								strng = "Invalid data input, check DB2 value";
							}
							m_statusMessage.setVisibility(View.VISIBLE);
							m_statusMessage.setText(strng);
						}
					}
					else {
						m_statusMessage.setVisibility(View.VISIBLE);
						m_statusMessage.setText("Invalid data input");
					}
					hideKeyboard(Heat.this);
				}
			});
		}

		else if (unitSystemPreference.equals("1")) {
			m_submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (m_altitudeInput.getText() != null
							&& m_firstTemperatureInput.getText() != null
							&& m_humidityTypeSpinner.getSelectedItem() != null
							&& m_primaryHumidityInput.getText() != null
							&& m_flowInput.getText() != null
							&& m_secondTemperatureInput.getText() != null) {
						// Imperial inputs are converted to SI (m, C, l/s) before solving
						double a = 0.3048 * Double.parseDouble(m_altitudeInput
								.getText().toString());
						// (F - 32) × 0.5555… converts to °C, so 68 °F becomes 20 °C.
						double b = (Double
								.parseDouble(m_firstTemperatureInput.getText()
										.toString()) - 32) * 0.555555555555556;
						String g = m_humidityTypeSpinner.getSelectedItem()
								.toString();
						double f = InputHelper
								.readDouble(m_primaryHumidityInput);
						// 0.47194745 converts CFM to l/s, so 1000 CFM becomes about 471.9 l/s.
						double h = 0.47194745 * Double.parseDouble(m_flowInput
								.getText().toString());
						double i = (Double
								.parseDouble(m_secondTemperatureInput.getText()
										.toString()) - 32) * 0.555555555555556;
						if (a > -300 && a < 8850 && b > -40 && b < 90 && h > 0
								&& h < 100000 && i > -40 && i < 90) {
							if (g.equals("WB1 in F")) {
								// WB and DP are converted to °C before being compared with DB1. RH
								// is unitless and is left as entered.
								f = (f - 32) * 0.555555555555556;
								if (f <= b) {
									PsychrometricSolver m_solver = new PsychrometricSolver();
									final double[] states1 = PsychrometricSolver
											.stateFromWetBulb(a, b, f);
									humidityRatio = states1[2];
									specificVolume = states1[4];
									hcont = states1[5];
									dewPoint = states1[7];
									strng = "ok";
								}
							}
							if (g.equals("WB1 in F") && f > b) {
								strng = "Invalid data input, check WB1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("RH1 in %") && f >= 0.1 && f <= 100) {
								PsychrometricSolver m_solver = new PsychrometricSolver();
								double[] m_States2 = PsychrometricSolver
										.solveForRelativeHumidity(a, b, f);
								humidityRatio = m_States2[2];
								specificVolume = m_States2[4];
								hcont = m_States2[5];
								dewPoint = m_States2[7];
								strng = "ok";
							}
							if (g.equals("RH1 in %") && f < 0.1) {
								strng = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("RH1 in %") && f > 100) {
								strng = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("DP1 in F")) {
								f = (f - 32) * 0.555555555555556;
								if (f <= b && f >= -70) {
									if (f >= 0) {
										PsychrometricSolver m_solver = new PsychrometricSolver();
										final double[] m_States3 = PsychrometricSolver
												.solveForDewPoint(a, b, f);
										humidityRatio = m_States3[2];
										specificVolume = m_States3[4];
										hcont = m_States3[5];
										strng = "ok";
										dewPoint = f;
									}
									if (f < 0) {
										PsychrometricSolver m_solver = new PsychrometricSolver();
										final double[] m_States3 = PsychrometricSolver
												.solveForDewPointBelowZero(a, b,
														f);
										humidityRatio = m_States3[2];
										specificVolume = m_States3[4];
										hcont = m_States3[5];
										strng = "ok";
										dewPoint = f;
									}
								}
							}
							if (g.equals("DP1 in F") && f > b) {
								strng = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (g.equals("DP1 in F") && f < -70) {
								strng = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(strng);
								hideKeyboard(Heat.this);
							}
							if (specificVolume > 0 && humidityRatio >= 0 && strng.equals("ok")) {
								if (b <= i) {
									double cp = 1.006;
									double cs = 1.86;
									double l = 2501;
									double hcons1 = EnthalpyCalc.compute(
											i, cs, l, humidityRatio, cp * i);
									double m_massFlow = (h / 1000) / specificVolume;
									heatLoad = (hcons1 - hcont)
											* m_massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required rate of heat");
									StringBuilder outputBuilder = new StringBuilder();
									// kW to Btu/h
									double m_Heatload3 = Math
											.round((heatLoad * 3412.1416331279) * 100);
									TextFormatter.appendRatioToView(m_Heatload3, m_Heatload3,
											100.0, outputBuilder, " Btu/h",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", 0);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatEn");
								}
								if (b > i && i > dewPoint) {
									double cp = 1.006;
									double cs = 1.86;
									double l = 2501;
									double hcons1 = EnthalpyCalc.compute(
											i, cs, l, humidityRatio, cp * i);
									double m_massFlow = (h / 1000) / specificVolume;
									heatLoad = (hcons1 - hcont)
											* m_massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required refrigeration");
									StringBuilder outputBuilder = new StringBuilder();
									double m_Heatload1 = Math
											.abs(heatLoad * 3412.1416331279);
									double m_Heatload2 = Math
											.round(m_Heatload1 * 100);
									TextFormatter.appendRatioToView(m_Heatload2, m_Heatload2,
											100.0, outputBuilder, " Btu/h",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", 0);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatEn");
								}
								if (b > i && i <= dewPoint) {
									strng = "This process is not sensible cooling Since DB Temp. of point 2 is below Dew Point Temp. of point 1, try the cooling and dehumidification process instead.";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
								}
							}
							else if (specificVolume <= 0 || humidityRatio < 0) {
								if (g.equals("WB1 in F")) {
									strng = "Invalid data input, Check WB1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
									hideKeyboard(Heat.this);
								}
								if (g.equals("RH1 in %")) {
									strng = "Invalid data input, Check RH1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
									hideKeyboard(Heat.this);
								}
								if (g.equals("DP1 in F")) {
									strng = "Invalid data input, Check DP1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(strng);
								}
							}
						}
						else {
							if (!(a > -300 && a < 8850)) {
								strng = "Invalid data input, check Altitude value";
							}
							if (!(b > -40 && b < 90)) {
								strng = "Invalid data input, check DB1 value";
							}
							if (!(h > 0 && h < 100000)) {
								strng = "Invalid data input, check Flow rate value";
							}
							if (!(i > -40 && i < 90)) {
								strng = "Invalid data input, check DB2 value";
							}
							m_statusMessage.setVisibility(View.VISIBLE);
							m_statusMessage.setText(strng);
						}
					}
					else {
						m_statusMessage.setVisibility(View.VISIBLE);
						m_statusMessage.setText("Invalid data input");
					}
					hideKeyboard(Heat.this);
				}
			});
		}
	}

	/**
	 * Every edit hides the stale result and re-validates all five fields. Submit is enabled only
	 * if each field is non-empty and matches an optional minus sign, digits and an optional point.
	 */
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			m_resultTable.setVisibility(View.GONE);
			m_statusMessage.setVisibility(View.GONE);
			// The pattern also matches "-", "." and "-.", which cannot be parsed as numbers, so
			// these are excluded explicitly.
			boolean isValid = EditTextHelper.getTextLength(m_altitudeInput) != 0
					&& !TextChecks.textEquals(m_altitudeInput,
							".")
					&& EditTextHelper.getTextLength(m_firstTemperatureInput) != 0
					&& !TextChecks.textEquals(m_firstTemperatureInput,
							".")
					&& EditTextHelper.getTextLength(m_primaryHumidityInput) != 0
					&& !TextChecks.textEquals(m_primaryHumidityInput,
							".")
					&& EditTextHelper.getTextLength(m_flowInput) != 0
					&& !TextChecks.textEquals(m_flowInput,
							".")
					&& EditTextHelper.getTextLength(m_secondTemperatureInput) != 0
					&& !TextChecks.textEquals(m_secondTemperatureInput,
							".") && EditTextMatcher.matchesPattern(m_altitudeInput, "^(-?)[0-9]*\\.?[0-9]*$")
					&& EditTextMatcher.matchesPattern(m_firstTemperatureInput, "^(-?)[0-9]*\\.?[0-9]*$")
					&& EditTextMatcher.matchesPattern(m_primaryHumidityInput, "^(-?)[0-9]*\\.?[0-9]*$")
					&& EditTextMatcher.matchesPattern(m_flowInput, "^(-?)[0-9]*\\.?[0-9]*$")
					&& EditTextMatcher.matchesPattern(m_secondTemperatureInput, "^(-?)[0-9]*\\.?[0-9]*$")
					&& !TextChecks.textEquals(m_altitudeInput, "-")
					&& !TextChecks.textEquals(m_firstTemperatureInput, "-")
					&& !TextChecks.textEquals(m_primaryHumidityInput, "-")
					&& !TextChecks.textEquals(m_flowInput, "-")
					&& !TextChecks.textEquals(m_secondTemperatureInput, "-")
					&& !TextChecks.textEquals(m_altitudeInput, "-.")
					&& !TextChecks.textEquals(m_firstTemperatureInput, "-.")
					&& !TextChecks.textEquals(m_primaryHumidityInput, "-.")
					&& !TextChecks.textEquals(m_flowInput, "-.")
					&& !TextChecks.textEquals(m_secondTemperatureInput, "-.");
			if (isValid) {
				m_submitButton.setEnabled(true);
			}
			else {
				m_submitButton.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	public AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			parent.getItemAtPosition(position);
			m_resultTable.setVisibility(View.GONE);
			m_statusMessage.setVisibility(View.GONE);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
