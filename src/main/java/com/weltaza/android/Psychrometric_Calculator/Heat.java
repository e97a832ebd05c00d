/*
 * Works out the heat needed to warm or cool moist air between two dry-bulb temperatures at a
 * constant humidity ratio. The inputs are altitude, a first dry bulb with one humidity reading
 * (wet bulb, relative humidity or dew point), a second dry bulb and a volume flow. onCreate reads
 * the "units" preference once and sets up either metric or imperial labels, spinner items and a
 * Submit handler. The imperial handler converts its inputs to metric first, so both handlers share
 * the same range checks and solver calls. Each handler solves point 1 through PsychrometricSolver
 * into shared fields, computes the point-2 enthalpy at the same humidity ratio, and multiplies the
 * enthalpy difference by mass flow. A text watcher and a spinner listener hide old output after
 * each change, and the watcher enables Submit only when all five fields hold number-shaped text.
 */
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
	/**
	 * Point-1 results of the last solve. They are fields so any humidity branch can fill them and
	 * the shared heat step can read them. They keep their values across clicks and start at 0.
	 */
	public double dewPoint;
	public double humidityRatio;
	public double specificVolume;
	public double firstEnthalpy;
	/**
	 * In kW, from enthalpy difference times mass flow. It is negative when point 2 has the lower
	 * enthalpy.
	 */
	public double heatLoad;
	/**
	 * Each humidity branch sets this either to "ok" after a solve or to the message it shows; the
	 * heat step compares it with "ok".
	 */
	public String statusText;

	/**
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	public static void hideKeyboard(Heat activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heat);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		m_altitudeInput = findViewById(R.id.Level);
		m_firstTemperatureInput = findViewById(R.id.DryBulb1);
		m_secondTemperatureInput = findViewById(R.id.DryBulb2);
		m_primaryHumidityInput = findViewById(R.id.SecondStatus1);
		m_altitudeLabel = findViewById(R.id.LevelInstruction);
		m_firstTemperatureLabel = findViewById(R.id.DryBulb1Instruction);
		m_secondTemperatureLabel = findViewById(R.id.DryBulb2Instruction);
		m_flowLabel = findViewById(R.id.Flow1Instruction);
		m_statusMessage = findViewById(R.id.summaryText);
		m_flowInput = findViewById(R.id.Flow1);
		m_submitButton = findViewById(R.id.Submit);
		m_humidityTypeSpinner = findViewById(R.id.SecondStatus1Selection);
		m_resultTable = findViewById(R.id.summary);
		m_resultLabel = findViewById(R.id.Out1Text);
		m_resultValue = findViewById(R.id.Out1);
		// Results and messages start hidden. Each Submit shows one of them, and each edit or
		// spinner change hides both again.
		m_resultTable.setVisibility(View.GONE);
		m_statusMessage.setVisibility(View.GONE);
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Only "1" (imperial) and "2" (metric, also the default when unset) are handled. Any other
		// stored value leaves the labels, spinner items and Submit handler unset.
		final String unitSystemPreference = sharedPreferences.getString("units",
				"2");

		if (unitSystemPreference.equals("2")) {
			m_altitudeLabel.setText("Altitude in mt");
			m_firstTemperatureLabel.setText("DB1 in C");
			m_flowLabel.setText("Flow in l/s");
			m_secondTemperatureLabel.setText("DB2 in C");
			m_humidityTypeSpinner.setOnItemSelectedListener(this);
			// The item texts also act as keys: the click handler compares the selected item with
			// these exact strings, so renaming one here needs the same change there.
			List<String> categories = new ArrayList<String>();
			categories.add("WB1 in C");
			categories.add("RH1 in %");
			categories.add("DP1 in C");
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, categories);
			dataAdapter.setDropDownViewResource(R.layout.spinner);
			m_humidityTypeSpinner.setAdapter(dataAdapter);
			// Restores the humidity choice saved after a successful calculation. The key is per
			// unit system, so metric and imperial keep separate choices; default 0 selects the
			// wet-bulb item.
			m_humidityTypeSpinner.setSelection(getSharedPreferences("PREFS", MODE_PRIVATE)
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
			m_humidityTypeSpinner.setSelection(getSharedPreferences("PREFS", MODE_PRIVATE)
					.getInt("SecondStatus1SelectionHeatEn", 0));
		}
		// Posted to the altitude view with a 100 ms delay, so the keyboard request runs after
		// onCreate has finished instead of inside it.
		m_altitudeInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(m_altitudeInput, 0);
			}
		}, 100);
		// All five inputs share one watcher, so any edit rechecks all of them together.
		m_altitudeInput.addTextChangedListener(textWatcher);
		m_firstTemperatureInput.addTextChangedListener(textWatcher);
		m_primaryHumidityInput.addTextChangedListener(textWatcher);
		m_flowInput.addTextChangedListener(textWatcher);
		m_secondTemperatureInput.addTextChangedListener(textWatcher);
		// A change of humidity type hides any shown output, since that output came from the
		// previous reading.
		m_humidityTypeSpinner.setOnItemSelectedListener(spinnerListener);

		if (unitSystemPreference.equals("2")) {
			m_submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If any of these is null, only the generic message in the else branch is
					// shown.
					if (m_altitudeInput.getText() != null
							&& m_firstTemperatureInput.getText() != null
							&& m_humidityTypeSpinner.getSelectedItem() != null
							&& m_primaryHumidityInput.getText() != null
							&& m_flowInput.getText() != null
							&& m_secondTemperatureInput.getText() != null) {
						// The watcher has already limited each field to an optional minus, digits
						// and at most one dot before Submit can be pressed.
						double altitude = InputHelper.readDouble(m_altitudeInput);
						double firstDryBulb = InputHelper
								.readDouble(m_firstTemperatureInput);
						String humidityType = m_humidityTypeSpinner.getSelectedItem()
								.toString();
						double humidityValue = InputHelper
								.readDouble(m_primaryHumidityInput);
						double flow = InputHelper.readDouble(m_flowInput);
						double secondDryBulb = InputHelper
								.readDouble(m_secondTemperatureInput);
						// All metric limits are exclusive: altitude −300 to 8850 m, both dry bulbs
						// −40 to 90 C, and flow above 0 and below 100000 l/s. Example: a flow of 0
						// or a DB1 of 90 goes to the message branch.
						if (altitude > -300 && altitude < 8850 && firstDryBulb > -40 && firstDryBulb < 90 && flow > 0
								&& flow < 100000 && secondDryBulb > -40 && secondDryBulb < 90) {
							// Only WB1 ≤ DB1 is solved. From the solver array, index 2 is read as
							// humidity ratio, 4 as specific volume, 5 as enthalpy and 7 as dew
							// point.
							if (humidityType.equals("WB1 in C") && humidityValue <= firstDryBulb) {
								final double[] state = PsychrometricSolver
										.stateFromWetBulb(altitude, firstDryBulb, humidityValue);
								humidityRatio = state[2];
								specificVolume = state[4];
								firstEnthalpy = state[5];
								dewPoint = state[7];
								statusText = "ok";

							}
							if (humidityType.equals("WB1 in C") && humidityValue > firstDryBulb) {
								statusText = "Invalid data input, check WB1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							// RH is accepted from 0.1 to 100 inclusive. Values such as 0.05 or
							// 100.5 fall to the two message branches below.
							if (humidityType.equals("RH1 in %") && humidityValue >= 0.1 && humidityValue <= 100) {
								double[] state = PsychrometricSolver
										.solveForRelativeHumidity(altitude, firstDryBulb, humidityValue);
								humidityRatio = state[2];
								specificVolume = state[4];
								firstEnthalpy = state[5];
								dewPoint = state[7];
								statusText = "ok";
							}
							if (humidityType.equals("RH1 in %") && humidityValue < 0.1) {
								statusText = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("RH1 in %") && humidityValue > 100) {
								statusText = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							// DP1 from −70 up to DB1 is solved, with a separate solver for
							// negative dew points. For example, −5 takes the below-zero call. In
							// these branches dewPoint is the input itself, not a solver output.
							if (humidityType.equals("DP1 in C") && humidityValue <= firstDryBulb && humidityValue >= -70) {
								if (humidityValue >= 0) {
									final double[] state = PsychrometricSolver
											.solveForDewPoint(altitude, firstDryBulb, humidityValue);
									humidityRatio = state[2];
									specificVolume = state[4];
									firstEnthalpy = state[5];
									dewPoint = humidityValue;
									statusText = "ok";
								}
								if (humidityValue < 0) {
									final double[] state = PsychrometricSolver
											.solveForDewPointBelowZero(altitude, firstDryBulb, humidityValue);
									humidityRatio = state[2];
									specificVolume = state[4];
									firstEnthalpy = state[5];
									dewPoint = humidityValue;
									statusText = "ok";
								}
							}
							if (humidityType.equals("DP1 in C") && humidityValue > firstDryBulb) {
								statusText = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("DP1 in C") && humidityValue < -70) {
								statusText = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							// Only a solver branch sets statusText to "ok". An input-check message set
							// earlier in this click makes this test false, so no result is
							// computed from it.
							if (specificVolume > 0 && humidityRatio >= 0 && statusText.equals("ok")) {
								// DB2 at or above DB1 is treated as heating, and the result is
								// shown signed under the heat label.
								if (firstDryBulb <= secondDryBulb) {
									// Specific heats of dry air and water vapour in kJ/kg·K and
									// latent heat in kJ/kg. These keep the enthalpies in kJ/kg, so
									// the product with kg/s below is in kW.
									double cpDryAir = 1.006;
									double cpVapour = 1.86;
									double latentHeat = 2501;
									// Enthalpy of point 2 at the humidity ratio of point 1
									double secondEnthalpy = EnthalpyCalc.compute(secondDryBulb,
											cpVapour, latentHeat, humidityRatio, cpDryAir * secondDryBulb);
									// Dividing l/s by 1000 gives m³/s, and dividing by specific
									// volume (m³ per kg dry air) gives kg/s. Example: 500 l/s at
									// 0.85 gives 0.5 / 0.85 ≈ 0.588 kg/s, and a 10 kJ/kg rise then
									// gives about 5.88 kW.
									double massFlow = (flow / 1000) / specificVolume;
									heatLoad = (secondEnthalpy - firstEnthalpy)
											* massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required rate of heat");
									StringBuilder outputBuilder = new StringBuilder();
									// Scaled by 100 and rounded, so 5.8824 becomes 588; that value
									// is passed with 100.0 to TextFormatter.
									double roundedLoad = Math.round(
											heatLoad * 100);
									TextFormatter.appendRatioToView(roundedLoad, roundedLoad,
											100.0, outputBuilder, " kw",
											m_resultValue);
									hideKeyboard(Heat.this);
									// The humidity choice is saved only after a result is shown,
									// under the metric key that onCreate reads back.
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", MODE_PRIVATE);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatSi");
								}
								// Cooling that stays above the point-1 dew point keeps the
								// humidity ratio, so the same enthalpy step applies. Math.abs
								// below shows the load as a magnitude under a refrigeration label.
								if (firstDryBulb > secondDryBulb && secondDryBulb > dewPoint) {
									double cpDryAir = 1.006;
									double cpVapour = 1.86;
									double latentHeat = 2501;
									double secondEnthalpy = EnthalpyCalc.compute(secondDryBulb,
											cpVapour, latentHeat, humidityRatio, cpDryAir * secondDryBulb);
									double massFlow = (flow / 1000) / specificVolume;
									heatLoad = (secondEnthalpy - firstEnthalpy)
											* massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required refrigeration");
									StringBuilder outputBuilder = new StringBuilder();
									double roundedLoad = Math.round(
											Math.abs(heatLoad) * 100);
									TextFormatter.appendRatioToView(roundedLoad, roundedLoad,
											100.0, outputBuilder, " kw",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", MODE_PRIVATE);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatSi");
								}
								// At or below the dew point the constant-humidity-ratio step no
								// longer applies, so only a message is shown and the spinner
								// choice is not saved.
								if (firstDryBulb > secondDryBulb && secondDryBulb <= dewPoint) {
									statusText = "This process is not sensible cooling Since DB Temp. of point 2 is below Dew Point Temp. of point 1, try the cooling and dehumidification process instead.";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
								}
							}
							else if (specificVolume <= 0 || humidityRatio < 0){
								if (humidityType.equals("WB1 in C")) {
									statusText = "Invalid data input, Check WB1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
									hideKeyboard(Heat.this);
								}
								if (humidityType.equals("RH1 in %")) {
									statusText = "Invalid data input, Check RH1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
									hideKeyboard(Heat.this);
								}
								// Unlike its siblings it does not hide the keyboard itself, but
								// the call at the end of the click does.
								if (humidityType.equals("DP1 in C")) {
									statusText = "Invalid data input, Check DP1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
								}
							}
						}
						else {
							// The checks run in order, and each one overwrites statusText. When several
							// fields are out of range, only the last failing one (DB2, then flow,
							// then DB1, then altitude) is reported.
							if (!(altitude > -300 && altitude < 8850)) {
								statusText = "Invalid data input, check Altitude value";
							}
							if (!(firstDryBulb > -40 && firstDryBulb < 90)) {
								statusText = "Invalid data input, check DB1 value";
							}
							if (!(flow > 0 && flow < 100000)) {
								statusText = "Invalid data input, check Flow rate value";
							}
							if (!(secondDryBulb > -40 && secondDryBulb < 90)) {
								statusText = "Invalid data input, check DB2 value";
							}
							m_statusMessage.setVisibility(View.VISIBLE);
							m_statusMessage.setText(statusText);
						}
					}
					else {
						m_statusMessage.setVisibility(View.VISIBLE);
						m_statusMessage.setText("Invalid data input");
					}
					// Runs on every path through the click, so the keyboard closes whatever result
					// or message is shown.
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
						double altitude = 0.3048 * Double.parseDouble(m_altitudeInput
								.getText().toString());
						// (F − 32) × 5/9, so 68 F gives 20 C. The range test below works in
						// Celsius, which makes the dry-bulb limits −40 F to 194 F, both exclusive.
						double firstDryBulb = (Double
								.parseDouble(m_firstTemperatureInput.getText()
										.toString()) - 32) * 0.555555555555556;
						String humidityType = m_humidityTypeSpinner.getSelectedItem()
								.toString();
						// Kept as typed here. WB and DP are converted to Celsius inside their own
						// branches, while RH stays a percentage.
						double humidityValue = InputHelper
								.readDouble(m_primaryHumidityInput);
						// CFM to l/s: 1000 CFM gives about 471.9 l/s.
						double flow = 0.47194745 * Double.parseDouble(m_flowInput
								.getText().toString());
						double secondDryBulb = (Double
								.parseDouble(m_secondTemperatureInput.getText()
										.toString()) - 32) * 0.555555555555556;
						// Same limits as the metric handler, tested after conversion. 8850 m is
						// about 29035 ft, and 100000 l/s is about 211888 CFM.
						if (altitude > -300 && altitude < 8850 && firstDryBulb > -40 && firstDryBulb < 90 && flow > 0
								&& flow < 100000 && secondDryBulb > -40 && secondDryBulb < 90) {
							if (humidityType.equals("WB1 in F")) {
								// The value is converted before any comparison, so both this test
								// and the check after this block compare Celsius with the
								// converted DB1.
								humidityValue = (humidityValue - 32) * 0.555555555555556;
								if (humidityValue <= firstDryBulb) {
									final double[] state = PsychrometricSolver
											.stateFromWetBulb(altitude, firstDryBulb, humidityValue);
									humidityRatio = state[2];
									specificVolume = state[4];
									firstEnthalpy = state[5];
									dewPoint = state[7];
									statusText = "ok";
								}
							}
							if (humidityType.equals("WB1 in F") && humidityValue > firstDryBulb) {
								statusText = "Invalid data input, check WB1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("RH1 in %") && humidityValue >= 0.1 && humidityValue <= 100) {
								double[] state = PsychrometricSolver
										.solveForRelativeHumidity(altitude, firstDryBulb, humidityValue);
								humidityRatio = state[2];
								specificVolume = state[4];
								firstEnthalpy = state[5];
								dewPoint = state[7];
								statusText = "ok";
							}
							if (humidityType.equals("RH1 in %") && humidityValue < 0.1) {
								statusText = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("RH1 in %") && humidityValue > 100) {
								statusText = "Invalid data input, check RH1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("DP1 in F")) {
								// Converted before the range tests and the later checks. Example:
								// 23 F gives −5 C and takes the below-zero solver.
								humidityValue = (humidityValue - 32) * 0.555555555555556;
								if (humidityValue <= firstDryBulb && humidityValue >= -70) {
									if (humidityValue >= 0) {
										final double[] state = PsychrometricSolver
												.solveForDewPoint(altitude, firstDryBulb, humidityValue);
										humidityRatio = state[2];
										specificVolume = state[4];
										firstEnthalpy = state[5];
										statusText = "ok";
										dewPoint = humidityValue;
									}
									if (humidityValue < 0) {
										final double[] state = PsychrometricSolver
												.solveForDewPointBelowZero(altitude, firstDryBulb,
														humidityValue);
										humidityRatio = state[2];
										specificVolume = state[4];
										firstEnthalpy = state[5];
										statusText = "ok";
										dewPoint = humidityValue;
									}
								}
							}
							if (humidityType.equals("DP1 in F") && humidityValue > firstDryBulb) {
								statusText = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							if (humidityType.equals("DP1 in F") && humidityValue < -70) {
								statusText = "Invalid data input, check DP1 value";
								m_statusMessage.setVisibility(View.VISIBLE);
								m_statusMessage.setText(statusText);
								hideKeyboard(Heat.this);
							}
							// Same heat step as the metric handler; only the display unit and the
							// saved spinner key differ.
							if (specificVolume > 0 && humidityRatio >= 0 && statusText.equals("ok")) {
								if (firstDryBulb <= secondDryBulb) {
									double cpDryAir = 1.006;
									double cpVapour = 1.86;
									double latentHeat = 2501;
									double secondEnthalpy = EnthalpyCalc.compute(
											secondDryBulb, cpVapour, latentHeat, humidityRatio, cpDryAir * secondDryBulb);
									double massFlow = (flow / 1000) / specificVolume;
									heatLoad = (secondEnthalpy - firstEnthalpy)
											* massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required rate of heat");
									StringBuilder outputBuilder = new StringBuilder();
									// kW to Btu/h
									double roundedLoad = Math
											.round((heatLoad * 3412.1416331279) * 100);
									TextFormatter.appendRatioToView(roundedLoad, roundedLoad,
											100.0, outputBuilder, " Btu/h",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", MODE_PRIVATE);
									SharedPreferences.Editor editor = preferences.edit();
									// Saved under the imperial key, separate from the metric
									// choice.
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatEn");
								}
								if (firstDryBulb > secondDryBulb && secondDryBulb > dewPoint) {
									double cpDryAir = 1.006;
									double cpVapour = 1.86;
									double latentHeat = 2501;
									double secondEnthalpy = EnthalpyCalc.compute(
											secondDryBulb, cpVapour, latentHeat, humidityRatio, cpDryAir * secondDryBulb);
									double massFlow = (flow / 1000) / specificVolume;
									heatLoad = (secondEnthalpy - firstEnthalpy)
											* massFlow;
									m_resultTable.setVisibility(View.VISIBLE);
									m_resultLabel.setText("Required refrigeration");
									StringBuilder outputBuilder = new StringBuilder();
									// Math.abs is applied before rounding, so the refrigeration
									// figure is always shown positive.
									double loadBtuPerHour = Math
											.abs(heatLoad * 3412.1416331279);
									double roundedLoad = Math
											.round(loadBtuPerHour * 100);
									TextFormatter.appendRatioToView(roundedLoad, roundedLoad,
											100.0, outputBuilder, " Btu/h",
											m_resultValue);
									hideKeyboard(Heat.this);
									SharedPreferences preferences = getSharedPreferences(
											"PREFS", MODE_PRIVATE);
									SharedPreferences.Editor editor = preferences.edit();
									SpinnerPrefs.saveSpinnerPosition(
											m_humidityTypeSpinner, editor,
											"SecondStatus1SelectionHeatEn");
								}
								// The dew point here is in Celsius, like DB2, because both were
								// converted earlier.
								if (firstDryBulb > secondDryBulb && secondDryBulb <= dewPoint) {
									statusText = "This process is not sensible cooling Since DB Temp. of point 2 is below Dew Point Temp. of point 1, try the cooling and dehumidification process instead.";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
								}
							}
							else if (specificVolume <= 0 || humidityRatio < 0) {
								if (humidityType.equals("WB1 in F")) {
									statusText = "Invalid data input, Check WB1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
									hideKeyboard(Heat.this);
								}
								if (humidityType.equals("RH1 in %")) {
									statusText = "Invalid data input, Check RH1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
									hideKeyboard(Heat.this);
								}
								if (humidityType.equals("DP1 in F")) {
									statusText = "Invalid data input, Check DP1 input";
									m_statusMessage.setVisibility(View.VISIBLE);
									m_statusMessage.setText(statusText);
								}
							}
						}
						else {
							if (!(altitude > -300 && altitude < 8850)) {
								statusText = "Invalid data input, check Altitude value";
							}
							if (!(firstDryBulb > -40 && firstDryBulb < 90)) {
								statusText = "Invalid data input, check DB1 value";
							}
							if (!(flow > 0 && flow < 100000)) {
								statusText = "Invalid data input, check Flow rate value";
							}
							if (!(secondDryBulb > -40 && secondDryBulb < 90)) {
								statusText = "Invalid data input, check DB2 value";
							}
							m_statusMessage.setVisibility(View.VISIBLE);
							m_statusMessage.setText(statusText);
						}
					}
					else {
						m_statusMessage.setVisibility(View.VISIBLE);
						m_statusMessage.setText("Invalid data input");
					}
					// Closes the keyboard on every path through the imperial click as well.
					hideKeyboard(Heat.this);
				}
			});
		}
	}

	/**
	 * Only onTextChanged acts. The regex allows an optional leading minus, digits and at most one
	 * dot, but it also matches "", ".", "-" and "-.", which the other tests reject. Example:
	 * "-12.5" enables Submit, while "1-2" or an empty field disables it.
	 */
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any edit hides earlier output first, so a shown result never disagrees with the
			// current inputs.
			m_resultTable.setVisibility(View.GONE);
			m_statusMessage.setVisibility(View.GONE);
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

	/**
	 * Hides shown output whenever the humidity type changes; the selection itself is read only at
	 * Submit time.
	 */
	public AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			m_resultTable.setVisibility(View.GONE);
			m_statusMessage.setVisibility(View.GONE);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Required by the implemented interface; it has no effect.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
