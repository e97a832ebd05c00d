/*
 * Mixes two moist-air streams adiabatically and shows the state of the mixed air. Each stream is
 * given by a shared altitude, a dry bulb, one of wet bulb, relative humidity or dew point, and a
 * volume flow. A PsychrometricSolver method turns each stream into pressure, humidity ratio,
 * specific volume and enthalpy, and these land in shared fields. The SI click handler, or
 * calculateImperial for imperial units, weights enthalpy and humidity ratio by dry-air mass flow
 * and derives the mixed dry bulb from the mixed enthalpy. It then lowers a candidate wet bulb in
 * 0.001 C steps until that wet bulb's dew point meets the mixed dew point. onCreate must run
 * first: it binds the views, labels the inputs for the unit setting and picks the handler the
 * button uses, while a text watcher enables the button only for well-formed numbers.
 */
package com.weltaza.android.Psychrometric_Calculator;

import app.core.PolyTerms;
import app.core.TextChecks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import app.math.LogTerm;
import app.math.PowerSum;

import androidx.preference.PreferenceManager;

import app.math.LogSeries;

import base.SolverBase;

import java.util.ArrayList;
import java.util.List;

import app.velrimex.EditTextHelper;
import app.velrimex.EditTextMatcher;
import app.velrimex.EnthalpyCalc;
import app.velrimex.ExpTerm;
import app.velrimex.GasDensity;
import app.velrimex.HeatCapacity;
import app.velrimex.Latent;
import app.velrimex.InputHelper;
import app.velrimex.MoistAirEnthalpy;
import app.velrimex.PsychrometricSolver;
import app.velrimex.RelativeHumidity;
import app.velrimex.SeriesTerm;
import app.velrimex.SpinnerPrefs;

/**
 * Activity for the mixing screen. Results and intermediate values live in public fields that the
 * calculation steps read and overwrite in place, so each step passes its output to the next
 * through these fields rather than through return values.
 */
public class Mix extends SolverBase implements OnItemSelectedListener{

	/**
	 * Table of label/value rows for a successful result. Any edit or spinner change hides it, and
	 * only a successful calculation shows it.
	 */
	public TableLayout summaryTable;
	/**
	 * Single message line for input errors and for a mix beyond saturation. Several checks may
	 * write it during one click, and the last write is the one that shows.
	 */
	public TextView summaryText;
	/**
	 * The seven numeric inputs: one shared altitude, then a dry bulb, a second property and a flow
	 * for each stream. Their units follow the units preference.
	 */
	public EditText levelInput;
	public EditText dryBulb1Input;
	public EditText secondStatus1Input;
	/**
	 * Chooses what secondStatus1Input means. Its item text, such as "WB1 in C", is compared with
	 * equals in the calculation, so the strings in onCreate and in the checks must stay identical.
	 */
	public Spinner secondStatus1Selection;
	public EditText dryBulb2Input;
	public EditText secondStatus2Input;
	public EditText flow1Input;
	public EditText flow2Input;
	public Spinner secondStatus2Selection;
	/**
	 * Enabled or disabled only by inputWatcher. The click handlers repeat their own range checks.
	 */
	public Button submitButton;

	/**
	 * Output value views bound to Out1 to Out10. They are filled in this order: dry bulb, wet
	 * bulb, saturation pressure, humidity ratio, partial pressure, specific volume, enthalpy,
	 * relative humidity, dew point and flow.
	 */
	public TextView dryBulbValue;
	public TextView wetBulbValue;
	public TextView satVaporPressValue;
	public TextView humidityRatioValue;
	public TextView partialVaporPressValue;
	public TextView specificVolumeValue;
	public TextView enthalpyValue;
	public TextView relatHumidityValue;
	public TextView dewPointValue;
	public TextView flowValue;

	/**
	 * Matching label views. Their text is set each time a result is shown, not in onCreate.
	 */
	public TextView dryBulbLabel;
	public TextView wetBulbLabel;
	public TextView satVaporPressLabel;
	public TextView humidityRatioLabel;
	public TextView partialVaporPressLabel;
	public TextView specificVolumeLabel;
	public TextView enthalpyLabel;
	public TextView relatHumidityLabel;
	public TextView dewPointLabel;
	public TextView flowLabel;
	
	/**
	 * Prompts above the inputs that carry the unit names; onCreate sets them from the units
	 * preference.
	 */
	public TextView levelInstruction;
	public TextView dryBulb1Instruction;
	public TextView flow1Instruction;
	public TextView dryBulb2Instruction;
	public TextView flow2Instruction;

	/**
	 * Mixed-air dry bulb in C. It is derived from the mixed enthalpy and held fixed while the wet
	 * bulb is searched.
	 */
	public double dryBulbTemp;

	/**
	 * Stream 1 state from the solver: specific volume in m3/kg, enthalpy in kJ/kg and humidity
	 * ratio in kg/kg. Stream 2 has the matching fields ending in 2.
	 */
	public double specificVolume1;
	public double enthalpy1;
	public double dryBulbKelvin;
	/**
	 * Saturation pressure at the mixed dry bulb. The SI display divides it by 1000 to show kPa.
	 */
	public double satVaporPressure;
	/**
	 * Saturation humidity ratio at the mixed dry bulb. It is the divisor for relative humidity and
	 * the limit for a valid mix.
	 */
	public double saturationHumidityRatio;
	public double humidityRatio1;
	public double specificVolume2;
	public double enthalpy2;
	/**
	 * Mass-weighted humidity ratio of the mixture. It is compared with saturationHumidityRatio to
	 * decide whether a result is shown.
	 */
	public double mixHumidityRatio;
	/**
	 * Vapour pressure of the mixture in kPa, the input to mixDewPoint.
	 */
	public double mixVaporPressure;
	public double wetBulbSatVaporPressure;
	/**
	 * Candidate wet bulb in C. It starts at dryBulbTemp and steps down until the dew point test
	 * passes, and its final value is the one displayed.
	 */
	public double wetBulbTemp;
	public double wetBulbKelvin;
	/**
	 * Vapour pressure in kPa implied by the current candidate wet bulb.
	 */
	public double partialVaporPressure;
	public double dewPointTemp;
	/**
	 * Humidity ratio implied by the current candidate wet bulb. After the search it is the
	 * displayed humidity ratio, not mixHumidityRatio.
	 */
	public double humidityRatio;
	public double enthalpy;
	/**
	 * Relative humidity as a fraction; the display multiplies it by 100.
	 */
	public double relativeHumidity;
	public double humidityRatio2;
	/**
	 * Target dew point in C, computed from mixVaporPressure. The search loop compares each
	 * candidate's dewPointTemp against it.
	 */
	public double mixDewPoint;
	public double specificVolume;
	/**
	 * Total pressure from the solver for the last stream solved. It drives every saturation ratio,
	 * vapour pressure and specific volume in the mixing step.
	 */
	public double pressure;
	/**
	 * Status of each stream. A solver branch sets it to "ok" and a failed check sets it to the
	 * text to show; the mixing step runs only when both equal "ok".
	 */
	public String message1;
	public String message2;

	public static final int NO_FLAG = 0;

	/**
	 * One instance is shared by all seven inputs. It decides from the text alone whether the
	 * button may be pressed and leaves the parsing to the click handlers.
	 */
	public TextWatcher inputWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int before, int count) {

		}
		// Every keystroke in any of the seven fields re-checks all seven, not only the field that
		// was edited.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any edit hides the previous result or message.
			summaryTable.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
			// Every part of the regex is optional, so on its own it would accept an empty string,
			// ".", "-" and "-."; the length and equality tests rule out those four cases. For
			// example, "-12.5" and ".5" enable the button, while "1e3", "1,5" or "-" in any one of
			// the seven fields keeps it disabled.
			if (EditTextHelper.getTextLength(levelInput) != 0 && !TextChecks.textEquals(levelInput, ".") && EditTextHelper.getTextLength(dryBulb1Input) != 0 && !TextChecks.textEquals(dryBulb1Input, ".") && EditTextHelper.getTextLength(secondStatus1Input) != 0 && !TextChecks.textEquals(secondStatus1Input, ".") && EditTextHelper.getTextLength(flow1Input) != 0 && !TextChecks.textEquals(flow1Input, ".") && EditTextHelper.getTextLength(dryBulb2Input) != 0 && !TextChecks.textEquals(dryBulb2Input, ".") && EditTextHelper.getTextLength(secondStatus2Input) != 0 && !TextChecks.textEquals(secondStatus2Input, ".") && EditTextHelper.getTextLength(flow2Input) != 0 && !TextChecks.textEquals(flow2Input, ".") && EditTextMatcher.matchesPattern(levelInput, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(dryBulb1Input, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(secondStatus1Input, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(flow1Input, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(dryBulb2Input, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(secondStatus2Input, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(flow2Input, "^(-?)[0-9]*\\.?[0-9]*$") && !TextChecks.textEquals(levelInput, "-") && !TextChecks.textEquals(dryBulb1Input, "-") && !TextChecks.textEquals(secondStatus1Input, "-") && !TextChecks.textEquals(flow1Input, "-") && !TextChecks.textEquals(dryBulb2Input, "-") && !TextChecks.textEquals(secondStatus2Input, "-") && !TextChecks.textEquals(flow2Input, "-") && !TextChecks.textEquals(levelInput, "-.") && !TextChecks.textEquals(dryBulb1Input, "-.") && !TextChecks.textEquals(secondStatus1Input, "-.") && !TextChecks.textEquals(flow1Input, "-.") && !TextChecks.textEquals(dryBulb2Input, "-.") && !TextChecks.textEquals(secondStatus2Input, "-.") && !TextChecks.textEquals(flow2Input, "-."))  {
				submitButton.setEnabled(true);
			}
			else {
				submitButton.setEnabled(false);
			}
		}
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Binds the views, sets up the prompts and spinner items for the units preference, restores
	 * the saved spinner positions, attaches the watchers and chooses the click handler for the
	 * unit system.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any of the findViewById calls below, which otherwise
		// find nothing.
		setContentView(R.layout.mix);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		submitButton = findViewById(R.id.Submit);
		summaryTable = findViewById(R.id.summary);
		dryBulbLabel = findViewById(R.id.Out1Text);
		dryBulbValue = findViewById(R.id.Out1);
		wetBulbLabel = findViewById(R.id.Out2Text);
		wetBulbValue = findViewById(R.id.Out2);
		satVaporPressLabel = findViewById(R.id.Out3Text);
		satVaporPressValue = findViewById(R.id.Out3);
		humidityRatioLabel = findViewById(R.id.Out4Text);
		humidityRatioValue = findViewById(R.id.Out4);
		partialVaporPressLabel = findViewById(R.id.Out5Text);
		partialVaporPressValue = findViewById(R.id.Out5);
		specificVolumeLabel = findViewById(R.id.Out6Text);
		specificVolumeValue = findViewById(R.id.Out6);
		enthalpyLabel = findViewById(R.id.Out7Text);
		enthalpyValue = findViewById(R.id.Out7);
		relatHumidityLabel = findViewById(R.id.Out8Text);
		relatHumidityValue = findViewById(R.id.Out8);
		dewPointLabel = findViewById(R.id.Out9Text);
		dewPointValue = findViewById(R.id.Out9);
		flowLabel = findViewById(R.id.Out10Text);
		flowValue = findViewById(R.id.Out10);
		levelInstruction = findViewById(R.id.LevelInstruction);
		dryBulb1Instruction = findViewById(R.id.DryBulb1Instruction);
		dryBulb2Instruction = findViewById(R.id.DryBulb2Instruction);
		levelInput = findViewById(R.id.Level);
		dryBulb1Input = findViewById(R.id.DryBulb1);
		dryBulb2Input = findViewById(R.id.DryBulb2);
		secondStatus1Input = findViewById(R.id.SecondStatus1);
		secondStatus2Input = findViewById(R.id.SecondStatus2);
		secondStatus1Selection = findViewById(R.id.SecondStatus1Selection);
		secondStatus2Selection = findViewById(R.id.SecondStatus2Selection);
		flow1Instruction = findViewById(R.id.Flow1Instruction);
		flow2Instruction = findViewById(R.id.Flow2Instruction);
		flow1Input = findViewById(R.id.Flow1);
		flow2Input = findViewById(R.id.Flow2);
		summaryText = findViewById(R.id.summaryText);

		// Both result areas start hidden. Each appears only after a click, and the watcher and the
		// selection listener hide them again.
		summaryTable.setVisibility(View.GONE);
		summaryText.setVisibility(View.GONE);

		// The units preference holds strings: "2", also the default when unset, selects SI and "1"
		// selects imperial. Any other value skips both branches here and below, which leaves the
		// spinners without adapters and the button without a click listener.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String units = prefs.getString("units", "2");
		if(units.equals("2")) {
			levelInstruction.setText("Altitude in mt");
			dryBulb1Instruction.setText("DB1 in C");
			flow1Instruction.setText("Flow1 in l/s");
			dryBulb2Instruction.setText("DB2 in C");
			flow2Instruction.setText("Flow2 in l/s");

			// The selectionListener calls further down replace this registration, because a
			// spinner keeps only one item-selected listener.
			secondStatus1Selection.setOnItemSelectedListener(this);
			List<String> list1 = new ArrayList<String>();
			list1.add("WB1 in C");
			list1.add("RH1 in %");
			list1.add("DP1 in C");
			ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
					R.layout.spinner, list1);
			dataAdapter1
			.setDropDownViewResource(R.layout.spinner);
			secondStatus1Selection.setAdapter(dataAdapter1);
			// Spinner positions live in a separate "PREFS" file, not in the default preferences
			// that hold the units setting. They use separate keys for SI and imperial, and the
			// default 0 selects the wet-bulb entry.
			SharedPreferences pref =getSharedPreferences("PREFS", MODE_PRIVATE);
			int sel1Position = pref.getInt("SecondStatus1SelectionMixSi", 0);
			secondStatus1Selection.setSelection(sel1Position);

			secondStatus2Selection.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in C");
			list2.add("RH2 in %");
			list2.add("DP2 in C");
			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);
			dataAdapter2
			.setDropDownViewResource(R.layout.spinner);
			secondStatus2Selection.setAdapter(dataAdapter2);
			int sel2Position = pref.getInt("SecondStatus2SelectionMixSi", 0);
			secondStatus2Selection.setSelection(sel2Position);

		}

		else if(units.equals("1")) {
			// Imperial prompts. The item strings below, with F in them, are the ones
			// calculateImperial compares against.
			levelInstruction.setText("Altitude in ft");
			dryBulb1Instruction.setText("DB1 in F");
			flow1Instruction.setText("Flow1 in CFM");
			dryBulb2Instruction.setText("DB2 in F");
			flow2Instruction.setText("Flow2 in CFM");

			secondStatus1Selection.setOnItemSelectedListener(this);
			List<String> list1 = new ArrayList<String>();
			list1.add("WB1 in F");
			list1.add("RH1 in %");
			list1.add("DP1 in F");
			ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
					R.layout.spinner, list1);
			dataAdapter1
			.setDropDownViewResource(R.layout.spinner);
			secondStatus1Selection.setAdapter(dataAdapter1);
			SharedPreferences pref =getSharedPreferences("PREFS", MODE_PRIVATE);
			int sel1Position = pref.getInt("SecondStatus1SelectionMixEn", 0);
			secondStatus1Selection.setSelection(sel1Position);

			secondStatus2Selection.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in F");
			list2.add("RH2 in %");
			list2.add("DP2 in F");
			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);
			dataAdapter2
			.setDropDownViewResource(R.layout.spinner);
			secondStatus2Selection.setAdapter(dataAdapter2);
			int sel2Position = pref.getInt("SecondStatus2SelectionMixEn", 0);
			secondStatus2Selection.setSelection(sel2Position);
		}

		// Showing the keyboard is posted with a 100 ms delay on levelInput's queue, so it runs
		// after onCreate has returned rather than during it.
		levelInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(levelInput, 0);
			}
		}, 100);
		// The watcher runs only on edits, so before the first edit the button keeps the enabled
		// state it had from the layout.
		levelInput.addTextChangedListener(inputWatcher);
		dryBulb1Input.addTextChangedListener(inputWatcher);
		secondStatus1Input.addTextChangedListener(inputWatcher);
		flow1Input.addTextChangedListener(inputWatcher);
		dryBulb2Input.addTextChangedListener(inputWatcher);
		secondStatus2Input.addTextChangedListener(inputWatcher);
		flow2Input.addTextChangedListener(inputWatcher);
		// Replaces the activity as the listener on both spinners, so a changed choice hides any
		// earlier result.
		secondStatus1Selection.setOnItemSelectedListener(selectionListener);
		secondStatus2Selection.setOnItemSelectedListener(selectionListener);

		// The SI path does its work inline in this listener. The imperial path below converts the
		// inputs to SI and repeats the same steps in calculateImperial.
		if(units.equals("2")) {
			submitButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A missing text or spinner item shows a generic message, and nothing else in
					// the handler runs.
					if(levelInput.getText() == null || dryBulb1Input.getText() == null || secondStatus1Selection.getSelectedItem() == null || secondStatus1Input.getText() == null || flow1Input.getText() == null || flow2Input.getText() == null || dryBulb2Input.getText() == null || secondStatus2Selection.getSelectedItem() == null || secondStatus2Input.getText() == null) {
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText("Invalid data input");
						hideKeyboard();
					}
					else {
						// Values are read as typed in SI units: metres, C, l/s, and percent for
						// relative humidity.
						double altitude =  InputHelper.readDouble(levelInput);
						double dryBulbTemp1 = InputHelper.readDouble(dryBulb1Input);
						String secondStatus1Choice = secondStatus1Selection.getSelectedItem().toString();
						double secondStatus1Value = InputHelper.readDouble(secondStatus1Input);
						double flow1 = InputHelper.readDouble(flow1Input);
						double flow2 = InputHelper.readDouble(flow2Input);
						double dryBulbTemp2 = InputHelper.readDouble(dryBulb2Input);
						String secondStatus2Choice = secondStatus2Selection.getSelectedItem().toString();
						double secondStatus2Value = InputHelper.readDouble(secondStatus2Input);

						// Each failing range check below writes its own message into summaryText.
						// They are independent ifs, so the last failing check is the one left on
						// screen. They only report; the range gate further down decides again
						// whether to compute. For example, altitude 9000 and DB1 95 both fail, and
						// the DB1 message is shown.
						if(!(altitude >-300 && altitude < 8850)) {
							message1 = "Invalid data input, check Altitude value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(!(dryBulbTemp1 > -40 && dryBulbTemp1 < 90)) {
							message1 = "Invalid data input, check DB1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(!(flow2 > 0. && flow2 < 100000.)) {
							message1 = "Invalid data input, check Flow2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(!(flow1 > 0 && flow1 < 100000)) {
							message1 = "Invalid data input, check Flow1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(!(dryBulbTemp2 > -40 && dryBulbTemp2 < 90)) {
							message1 = "Invalid data input, check DB2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						// A wet bulb or dew point may equal its dry bulb but not exceed it.
						// Relative humidity must lie between 0.1 and 100, and a dew point must be
						// at least -70 C; the solver branches below use the same bounds.
						if(secondStatus1Choice.equals("WB1 in C") && secondStatus1Value > dryBulbTemp1) {
							message1 = "Invalid data input, check WB1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value < 0.1) {
							message1 = "Invalid data input, check RH1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value > 100) {
							message1 = "Invalid data input, check RH1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(secondStatus1Choice.equals("DP1 in C") && secondStatus1Value > dryBulbTemp1) {
							message1 = "Invalid data input, check DP1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(secondStatus1Choice.equals("DP1 in C") && secondStatus1Value < -70) {
							message1 = "Invalid data input, check DP1 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message1);
							hideKeyboard();
						}
						if(secondStatus2Choice.equals("WB2 in C") && secondStatus2Value > dryBulbTemp2) {
							message2 = "Invalid data input, check WB2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message2);
							hideKeyboard();
						}
						if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value < 0.1) {
							message2 = "Invalid data input, check RH2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message2);
							hideKeyboard();
						}
						if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value > 100) {
							message2 = "Invalid data input, check RH2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message2);
							hideKeyboard();
						}
						if(secondStatus2Choice.equals("DP2 in C") && secondStatus2Value > dryBulbTemp2) {
							message2 = "Invalid data input, check DP2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message2);
							hideKeyboard();
						}
						if(secondStatus2Choice.equals("DP2 in C") && secondStatus2Value < -70) {
							message2 = "Invalid data input, check DP2 value";
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(message2);
							hideKeyboard();
						}
						// Computation starts only when the altitude, both dry bulbs and both flows
						// are in range. Errors in a second property are not part of this gate; the
						// conditions on each solver branch catch them and skip that stream's
						// solver call.
						if(altitude >-300 && altitude < 8850 && dryBulbTemp1 > -40 && dryBulbTemp1 < 90 && flow1 > 0 && flow1 < 100000 && dryBulbTemp2 > -40 && dryBulbTemp2 < 90 && flow2 > 0 && flow2 < 100000) {
							if(secondStatus1Choice.equals("WB1 in C") && secondStatus1Value <= dryBulbTemp1) {
								// Only indices 0, 2, 4 and 5 of the returned array are read, into
								// pressure, humidity ratio, specific volume and enthalpy. The
								// mixing step uses these four.
								double [] state = PsychrometricSolver.stateFromWetBulb(altitude, dryBulbTemp1, secondStatus1Value);
								pressure = state[0];
								humidityRatio1 = state[2];
								specificVolume1 = state[4];
								enthalpy1 = state[5];
								// Setting message1 to "ok" is what lets the mixing guard proceed
								// for stream 1.
								message1 = "ok";
							}
							if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value >= 0.1 && secondStatus1Value <= 100) {
								double [] state = PsychrometricSolver.solveForRelativeHumidity(altitude, dryBulbTemp1, secondStatus1Value);
								pressure = state[0];
								humidityRatio1 = state[2];
								specificVolume1 = state[4];
								enthalpy1 = state[5];
								message1 = "ok";
							}
							// The dew-point branch repeats the range test from the checks above,
							// because those checks only display messages and do not stop this
							// code. By sign, 0 C and above goes to solveForDewPoint and anything
							// below to solveForDewPointBelowZero.
							if(secondStatus1Choice.equals("DP1 in C") && secondStatus1Value <= dryBulbTemp1 && secondStatus1Value >= -70) {
								if(secondStatus1Value >= 0.) {
									double [] state = PsychrometricSolver.solveForDewPoint(altitude, dryBulbTemp1, secondStatus1Value);
									pressure = state[0];
									humidityRatio1 = state[2];
									specificVolume1 = state[4];
									enthalpy1 = state[5];
									message1 = "ok";
								}
								if(secondStatus1Value < 0.) {
									double [] state = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulbTemp1, secondStatus1Value);
									pressure = state[0];
									humidityRatio1 = state[2];
									specificVolume1 = state[4];
									enthalpy1 = state[5];
									message1 = "ok";
								}
							}
							if(secondStatus2Choice.equals("WB2 in C") && secondStatus2Value <= dryBulbTemp2) {
								double [] state = PsychrometricSolver.stateFromWetBulb(altitude, dryBulbTemp2, secondStatus2Value);
								// Both streams share the one altitude input, so this second write
								// of pressure comes from the same altitude as stream 1's.
								pressure = state[0];
								humidityRatio2 = state[2];
								specificVolume2 = state[4];
								enthalpy2 = state[5];
								message2 = "ok";
							}
							if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value >= 0.1 && secondStatus2Value <= 100) {
								double [] state = PsychrometricSolver.solveForRelativeHumidity(altitude, dryBulbTemp2, secondStatus2Value);
								pressure = state[0];
								humidityRatio2 = state[2];
								specificVolume2 = state[4];
								enthalpy2 = state[5];
								message2 = "ok";
							}
							if(secondStatus2Choice.equals("DP2 in C") && secondStatus2Value <= dryBulbTemp2 && secondStatus2Value >= -70) {
								if(secondStatus2Value >= 0.) {
									double [] state = PsychrometricSolver.solveForDewPoint(altitude, dryBulbTemp2, secondStatus2Value);
									pressure = state[0];
									humidityRatio2 = state[2];
									specificVolume2 = state[4];
									enthalpy2 = state[5];
									message2 = "ok";
								}
								if(secondStatus2Value < 0.) {
									double [] state = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulbTemp2, secondStatus2Value);
									pressure = state[0];
									humidityRatio2 = state[2];
									specificVolume2 = state[4];
									enthalpy2 = state[5];
									message2 = "ok";
								}	
							}
							// Mixing requires both messages to be "ok", both specific volumes to
							// be positive and both humidity ratios to be non-negative.
							if(specificVolume1 > 0. && specificVolume2 > 0. && humidityRatio1 >= 0 && humidityRatio2 >= 0 && message1.equals("ok") && message2.equals("ok")) {
								// Dry-air mass flow in kg/s. Dividing l/s by 1000 gives m3/s, and
								// dividing that by specific volume in m3/kg gives kg/s. For 500
								// l/s at 0.85 m3/kg, 0.5 / 0.85 = 0.588 kg/s. The guard above and
								// the positive flow limits keep totalMassFlow above zero.
								double massFlow1=(flow1/1000.)/specificVolume1;
								double massFlow2=(flow2/1000.)/specificVolume2;
								double totalMassFlow = massFlow1 + massFlow2;
								// Enthalpy and humidity ratio are averaged by dry-air mass flow.
								// With 0.588 kg/s at 60 kJ/kg and 0.4 kg/s at 30 kJ/kg, the mixed
								// enthalpy is (35.28 + 12) / 0.988 = 47.85 kJ/kg; the next line
								// weights the humidity ratio the same way.
								double mixEnthalpy = ((massFlow1 * enthalpy1) + (massFlow2 * enthalpy2))/totalMassFlow;
								mixHumidityRatio = ((massFlow1 * humidityRatio1) + (massFlow2 * humidityRatio2))/totalMassFlow;
								// Inverts h = 1.006 t + W (2501 + 1.86 t) for t. For h = 50 kJ/kg
								// and W = 0.01 kg/kg, t = (50 - 25.01) / (1.006 + 0.0186) = 24.39
								// C.
								dryBulbTemp = (mixEnthalpy - (2501 * mixHumidityRatio))/(1.006 + (1.86 * mixHumidityRatio));
								// 0.621945 is the ratio of the molar masses of water and dry air,
								// and pressure / 1000 puts the result on the kPa scale the
								// dew-point fits use. For a pressure of 101325 and W = 0.01, the
								// result is 101.325 × 0.01 / 0.631945 = 1.603 kPa.
								mixVaporPressure = (pressure/1000.) * mixHumidityRatio / (mixHumidityRatio + 0.621945);
								// The wet-bulb search starts at the dry bulb, the highest possible
								// wet bulb, and only ever moves down.
								wetBulbTemp = dryBulbTemp;
								dryBulbKelvin = dryBulbTemp+273.15;
								// Saturation pressure at the mixed dry bulb. One coefficient set
								// is used above 273.15 K and another at or below it, so exactly 0
								// C uses the second set. The imperial path builds this value with
								// Math.pow on 2.71828 and LogTerm.compute, using the same
								// coefficients.
								if(dryBulbKelvin > 273.15) {
									satVaporPressure = ExpTerm.calculate(dryBulbKelvin, 6.5459673, PolyTerms.addTerm(dryBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*dryBulbKelvin + (-5800.2206/dryBulbKelvin + 1.3914993))), 2.71828);
								}
								else {
									satVaporPressure = ExpTerm.calculate(dryBulbKelvin, 4.1635019, PolyTerms.addTerm(dryBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*dryBulbKelvin + (-5674.5359/dryBulbKelvin + 6.3925247)))), 2.71828);
								}						
								// Computed once at the mixed dry bulb and left unchanged by the
								// search loop.
								saturationHumidityRatio = 0.621945 * satVaporPressure / (pressure - satVaporPressure);
								if(mixVaporPressure > 0.6112) {
									// This branch follows the dew point's side of 0 C, where the
									// saturation pressure is 0.6112 kPa, and takes the vapour
									// pressure in kPa.
									mixDewPoint = PowerSum.compute(mixVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(mixVaporPressure, 3.0, 0.09486), 
											SeriesTerm.compute(mixVaporPressure, 2.0, 0.7389), LogTerm.compute(mixVaporPressure, 14.526, 6.54));
								}
								else {
									// At or below 0.6112 kPa the dew point uses the second fit,
									// with 12.608, 6.09 and 0.4959. The search loop uses the same
									// two fits, so the dew points it compares come from the same
									// formulas.
									mixDewPoint = LogSeries.compute(mixVaporPressure, 2.0, 0.4959, LogTerm.compute(mixVaporPressure, 12.608, 6.09));
								}
								// Lower the wet bulb step by step until its dew point reaches the mixed air's dew point
								if(mixDewPoint >= 0) {
									// Each pass lowers the wet bulb by 0.001 C, rebuilds the
									// humidity ratio that wet bulb implies at the fixed mixed dry
									// bulb, and derives that state's dew point. With mixDewPoint
									// at or above 0 it stops once dewPointTemp / mixDewPoint is at
									// most 1.0001; for a 10 C target that is a dew point of 10.001
									// C or lower. Going from a 25 C dry bulb to an 18 C wet bulb
									// takes about 7000 passes.
									do {
										wetBulbTemp = wetBulbTemp -0.001;
										wetBulbKelvin = wetBulbTemp + 273.15;
										if(wetBulbKelvin > 273.15) {
											wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 6.5459673, PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*wetBulbKelvin + (-5800.2206/wetBulbKelvin + 1.3914993))), 2.71828);
										}
										else {
											wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 4.1635019, PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*wetBulbKelvin + (-5674.5359/wetBulbKelvin + 6.3925247)))), 2.71828);
										}	
										// Saturation humidity ratio at the candidate wet bulb, the
										// value the wet-bulb relation below needs.
										double wetBulbSatRatio = 0.621945 * wetBulbSatVaporPressure / (pressure - wetBulbSatVaporPressure);
										if(wetBulbKelvin > 273.15) {
											// Humidity ratio implied by the candidate wet bulb.
											// The constants switch on the wet bulb: 2501 and 4.186
											// above 0 C, 2830 and 2.1 at or below it.
											humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 2.326, 2501, wetBulbSatRatio))/(2501+1.86*dryBulbTemp-4.186*wetBulbTemp);
										}
										else {
											humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 0.24, 2830, wetBulbSatRatio))/(2830+1.86*dryBulbTemp-2.1*wetBulbTemp);
										}
										// Built from humidityRatio / saturationHumidityRatio
										// together with satVaporPressure and pressure. Both
										// saturation values belong to the mixed dry bulb and do
										// not change inside the loop.
										relativeHumidity = RelativeHumidity.compute(satVaporPressure, pressure, (1.0-humidityRatio/saturationHumidityRatio), 1.0, humidityRatio/saturationHumidityRatio);
										// 8314.472 / 28.966 is the gas constant of dry air, about
										// 287.04 J/(kg·K), and 1.607858 is 1 / 0.621945. For dry
										// air at 297.15 K and 101325, the ideal-gas volume 287.04
										// × 297.15 / 101325 is about 0.842 m3/kg.
										specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472*dryBulbKelvin)/(28.966*pressure);
										// Enthalpy in kJ/kg, using the same 1.006, 1.86 and 2501
										// from which the mixed dry bulb was derived.
										enthalpy = EnthalpyCalc.compute(dryBulbTemp, 1.86, 2501, humidityRatio, 1.006*dryBulbTemp); 
										// The same vapour-pressure relation as for the mixture,
										// applied to the candidate humidity ratio. The loop
										// condition tests the dew point of this value.
										partialVaporPressure = (pressure/1000.) * humidityRatio / (humidityRatio + 0.621945);
										if(partialVaporPressure > 0.6112) {
											// The log term is written inline here as Math.log
											// times 14.526 plus 6.54; the other copies of this fit
											// call LogTerm.compute with those numbers.
											dewPointTemp = PowerSum.compute(partialVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(partialVaporPressure, 3.0, 0.09486), 
													SeriesTerm.compute(partialVaporPressure, 2.0, 0.7389), Math.log(partialVaporPressure)*14.526 + 6.54);
										}
										else {
											dewPointTemp = LogSeries.compute(partialVaporPressure, 2.0, 0.4959, Math.log(partialVaporPressure)*12.608 + 6.09);
										}
									}while(dewPointTemp/mixDewPoint > 1.0001);
								}
								// For a negative target the ratio of two negative numbers is
								// tested instead. The loop keeps going while dewPointTemp /
								// mixDewPoint is below 1.0001, including while dewPointTemp is
								// still positive and the ratio is negative. For a -5 C target it
								// stops once the dew point reaches -5.0005 C or lower.
								if(mixDewPoint < 0) {
									do {
										wetBulbTemp  = wetBulbTemp -0.001;
										wetBulbKelvin = wetBulbTemp + 273.15;
										if(wetBulbKelvin > 273.15) {
											wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 6.5459673, PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*wetBulbKelvin + (-5800.2206/wetBulbKelvin + 1.3914993))), 2.71828);
										}
										else {
											wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 4.1635019, PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*wetBulbKelvin + (-5674.5359/wetBulbKelvin + 6.3925247)))), 2.71828);
										}	
										double wetBulbSatRatio = 0.621945 * wetBulbSatVaporPressure / (pressure - wetBulbSatVaporPressure);
										if(wetBulbKelvin > 273.15) {
											humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 2.326, 2501, wetBulbSatRatio))/(2501+1.86*dryBulbTemp-4.186*wetBulbTemp);
										}
										else {
											humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 0.24, 2830, wetBulbSatRatio))/(2830+1.86*dryBulbTemp-2.1*wetBulbTemp);
										}
										relativeHumidity = RelativeHumidity.compute(satVaporPressure, pressure, (1.0-humidityRatio/saturationHumidityRatio), 1.0, humidityRatio/saturationHumidityRatio);
										specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472*dryBulbKelvin)/(28.966*pressure);
										enthalpy = EnthalpyCalc.compute(dryBulbTemp, 1.86, 2501, humidityRatio, 1.006*dryBulbTemp);
										partialVaporPressure =  (pressure/1000.) * humidityRatio / (humidityRatio + 0.621945);
										if(partialVaporPressure > 0.6112) {
											dewPointTemp = PowerSum.compute(partialVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(partialVaporPressure, 3.0, 0.09486), 
													SeriesTerm.compute(partialVaporPressure, 2.0, 0.7389), LogTerm.compute(partialVaporPressure, 14.526, 6.54));
										}
										else {
											dewPointTemp = LogSeries.compute(partialVaporPressure, 2.0, 0.4959, LogTerm.compute(partialVaporPressure, 12.608, 6.09));
										}
									}while(dewPointTemp/mixDewPoint < 1.0001);
								}
								// Results are shown only if the mixed humidity ratio does not
								// exceed saturation at the mixed dry bulb; the next if handles the
								// opposite case.
								if(mixHumidityRatio <= saturationHumidityRatio) {
									summaryTable.setVisibility(View.VISIBLE);
									dryBulbLabel.setText("Dry Bulb Temp.");
									// Values are rounded to two decimals by scaling: 24.386 × 100
									// = 2438.6, which rounds to 2439 and divides back to 24.39.
									dryBulbValue.setText(Math.round(dryBulbTemp*100.)/100. + " c");
									wetBulbLabel.setText("Wet Bulb Temp.");
									wetBulbValue.setText(Math.round(wetBulbTemp*100.)/100. + " c");
									satVaporPressLabel.setText("Sat. Vapor Press.");
									// satVaporPressure is divided by 1000 for kPa, while
									// partialVaporPressure below is already in kPa.
									satVaporPressValue.setText(Math.round(satVaporPressure/1000.*100.)/100. + " kpa");
									humidityRatioLabel.setText("Humidity Ratio");
									// Humidity ratio in kg/kg times 1000 gives grams per kilogram,
									// so 0.0105 shows as 10.5.
									humidityRatioValue.setText(Math.round(1000*humidityRatio*100.)/100. + " gw/kgda");
									partialVaporPressLabel.setText("Partial Vapor Press.");
									partialVaporPressValue.setText(Math.round(partialVaporPressure*100.)/100. + " kPa");
									specificVolumeLabel.setText("Specific Volume");
									specificVolumeValue.setText(Math.round(specificVolume*100.)/100. + " m3/kg");
									enthalpyLabel.setText("Enthalpy");
									enthalpyValue.setText(Math.round(enthalpy*100.)/100. + " kJ/kg");
									relatHumidityLabel.setText("Relat. Humidity");
									relatHumidityValue.setText(Math.round((relativeHumidity*100.)*100.)/100. + " %");
									dewPointLabel.setText("Dew Point Temp.");
									dewPointValue.setText(Math.round(dewPointTemp*100.)/100. + " c");
									flowLabel.setText("Flow");
									// The flow shown is the plain sum of the two volume flows as
									// entered.
									flowValue.setText(Math.round((flow1+flow2)*100.)/100. + " l/s");
									hideKeyboard();
									// Spinner choices are saved only after a successful result,
									// under the SI keys that onCreate reads back.
									SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
									SpinnerPrefs.saveSpinnerPosition(secondStatus1Selection, editor, "SecondStatus1SelectionMixSi");
									SharedPreferences.Editor editor2 = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
									SpinnerPrefs.saveSpinnerPosition(secondStatus2Selection, editor2, "SecondStatus2SelectionMixSi");
								}
								// Mixed air wetter than saturation at its own dry bulb lies beyond
								// the saturation curve, so only this message is shown.
								if(mixHumidityRatio > saturationHumidityRatio) {
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText("The resulting point for the mixed air is outside the psychrometric chart.\nIt is not possible to mix the air adiabatically.");
									hideKeyboard();
								}
							}
							// These checks run after the mixing step whatever its outcome. A
							// stream whose specific volume or humidity ratio is not positive gets
							// a message naming its chosen second property, which replaces any
							// earlier text. A humidity ratio of exactly 0 passes the mixing
							// guard's >= 0 test and still reaches this message.
							if(!(specificVolume1 > 0 && humidityRatio1 > 0)) {
								if(secondStatus1Choice.equals("WB1 in C")) {
									message1 = "Invalid data input, Check WB1 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
								if(secondStatus1Choice.equals("RH1 in %")) {
									message1 = "Invalid data input, Check RH1 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
								if(secondStatus1Choice.equals("DP1 in C")) {
									message1 = "Invalid data input, Check DP1 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
							}
							// The same per-choice messages for stream 2, written after the stream
							// 1 ones, so they win when both streams fail.
							if(!(specificVolume2 > 0 && humidityRatio2 > 0)) {
								if(secondStatus2Choice.equals("WB2 in C")) {
									message1 = "Invalid data input, Check WB2 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
								if(secondStatus2Choice.equals("RH2 in %")) {
									message1 = "Invalid data input, Check RH2 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
								if(secondStatus2Choice.equals("DP2 in C")) {
									message1 = "Invalid data input, Check DP2 input";
									summaryText.setVisibility(View.VISIBLE);
									summaryText.setText(message1);
									hideKeyboard();
								}
							}
						}
					}
				}
			});
		}
		else if(units.equals("1")) {
			// The imperial click handler only delegates to calculateImperial.
			submitButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calculateImperial();
				}
			});
		}
	}

	/**
	 * Attached to both spinners in onCreate. A changed choice hides the previous result or
	 * message, since it no longer matches the inputs.
	 */
	public OnItemSelectedListener selectionListener = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
			summaryTable.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
		}	
		public void onNothingSelected(AdapterView<?> parent) {
		}		
	};

	/**
	 * Imperial counterpart of the SI click handler. It converts altitude from ft, dry bulbs, wet
	 * bulbs and dew points from F, and flows from CFM into metres, C and l/s. It then runs the
	 * same validation, solving, mixing and wet-bulb search, and converts the results back to
	 * imperial units for display. Relative humidity is used as typed. It expects onCreate to have
	 * bound the views and loaded the imperial spinner items.
	 */
	public final void calculateImperial() {

		// The same null check as the SI handler; on failure nothing else runs.
		if(levelInput.getText() == null || dryBulb1Input.getText() == null || secondStatus1Selection.getSelectedItem() == null || secondStatus1Input.getText() == null || flow1Input.getText() == null || flow2Input.getText() == null || dryBulb2Input.getText() == null || secondStatus2Selection.getSelectedItem() == null || secondStatus2Input.getText() == null) {
			summaryText.setVisibility(View.VISIBLE);
			summaryText.setText("Invalid data input");
			hideKeyboard();
		}
		else {
			// 0.3048 m per foot. The range limits below stay in metres, so 8850 m is about 29035
			// ft.
			double altitude =  Double.parseDouble(levelInput.getText().toString())*0.3048;
			// F to C as (F - 32) × 5/9: 77 F becomes 25 C, and the -40 to 90 C dry-bulb limits
			// become -40 to 194 F.
			double dryBulbTemp1 = (Double.parseDouble(dryBulb1Input.getText().toString())-32.)*0.555555555555556;
			String secondStatus1Choice = secondStatus1Selection.getSelectedItem().toString(); 
			// secondStatus1Value stays in the typed unit here: F for a wet bulb or dew point, %
			// for relative humidity. The checks below convert it inline, and the solver branches
			// convert it in place.
			double secondStatus1Value = InputHelper.readDouble(secondStatus1Input);
			// 1 CFM is 0.47194745 l/s, so 1000 CFM becomes 471.95 l/s and the 100000 limit is
			// about 211888 CFM.
			double flow1 = Double.parseDouble(flow1Input.getText().toString())*.47194745;
			double dryBulbTemp2 = (Double.parseDouble(dryBulb2Input.getText().toString())-32.)*0.555555555555556;
			String secondStatus2Choice = secondStatus2Selection.getSelectedItem().toString();
			double secondStatus2Value = InputHelper.readDouble(secondStatus2Input);
			double flow2 = .47194745*Double.parseDouble(flow2Input.getText().toString());

			// The range checks use the converted SI values, with the same limits and
			// last-message-wins display as the SI handler.
			if(!(altitude >-300 && altitude < 8850)) {
				message1 = "Invalid data input, check Altitude value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(!(dryBulbTemp1 > -40 && dryBulbTemp1 < 90)) {
				message1 = "Invalid data input, check DB1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(!(flow2 > 0. && flow2 < 100000.)) {
				message1 = "Invalid data input, check Flow2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(!(flow1 > 0. && flow1 < 100000.)) {
				message1 = "Invalid data input, check Flow1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(!(dryBulbTemp2 > -40. && dryBulbTemp2 < 90.)) {
				message1 = "Invalid data input, check DB2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			// The wet-bulb and dew-point tests convert the typed F value to C for the comparison,
			// because dryBulbTemp1 is already in C.
			if(secondStatus1Choice.equals("WB1 in F") && (secondStatus1Value-32.)*0.555555555555556> dryBulbTemp1) {
				message1 = "Invalid data input, check WB1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value < 0.1) {
				message1 = "Invalid data input, check RH1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value > 100) {
				message1 = "Invalid data input, check RH1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(secondStatus1Choice.equals("DP1 in F") && (secondStatus1Value-32.)*0.555555555555556 > dryBulbTemp1) {
				message1 = "Invalid data input, check DP1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(secondStatus1Choice.equals("DP1 in F") && (secondStatus1Value-32.)*0.555555555555556 < -70.0) {
				message1 = "Invalid data input, check DP1 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message1);
				hideKeyboard();
			}
			if(secondStatus2Choice.equals("WB2 in F") && (secondStatus2Value-32.)*0.555555555555556 > dryBulbTemp2) {
				message2 = "Invalid data input, check WB2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message2);
				hideKeyboard();
			}
			if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value < 0.1) {
				message2 = "Invalid data input, check RH2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message2);
				hideKeyboard();
			}
			if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value > 100) {
				message2 = "Invalid data input, check RH2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message2);
				hideKeyboard();
			}
			if(secondStatus2Choice.equals("DP2 in F") && (secondStatus2Value-32.)*0.555555555555556 > dryBulbTemp2) {
				message2 = "Invalid data input, check DP2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message2);
				hideKeyboard();
			}
			if(secondStatus2Choice.equals("DP2 in F") && (secondStatus2Value-32.)*0.555555555555556 < -70) {
				message2 = "Invalid data input, check DP2 value";
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(message2);
				hideKeyboard();
			}
			if(altitude >-300 && altitude < 8850 && dryBulbTemp1 > -40 && dryBulbTemp1 < 90 && flow1 > 0 && flow1 < 100000 && dryBulbTemp2 > -40 && dryBulbTemp2 < 90 && flow2 > 0 && flow2 < 100000) {
				if(secondStatus1Choice.equals("WB1 in F")&& (secondStatus1Value-32)*0.555555555555556 <= dryBulbTemp1) {
					// From here on secondStatus1Value holds C. The RH test below is unaffected, because
					// only one selection can match.
					secondStatus1Value = (secondStatus1Value-32)*0.555555555555556;
					double [] state = PsychrometricSolver.stateFromWetBulb(altitude, dryBulbTemp1, secondStatus1Value);
					pressure = state[0];
					humidityRatio1 = state[2];
					specificVolume1 = state[4];
					enthalpy1 = state[5];
					message1 = "ok";
				}
				if(secondStatus1Choice.equals("RH1 in %") && secondStatus1Value >= 0.1 && secondStatus1Value <= 100) {
					double [] state = PsychrometricSolver.solveForRelativeHumidity(altitude, dryBulbTemp1, secondStatus1Value);
					pressure = state[0];
					humidityRatio1 = state[2];
					specificVolume1 = state[4];
					enthalpy1 = state[5];
					message1 = "ok";
				}
				// The conversion is repeated in the condition and then stored, so the sign test
				// that picks the solver sees C: 30 F becomes -1.11 C and goes to
				// solveForDewPointBelowZero.
				if(secondStatus1Choice.equals("DP1 in F") && (secondStatus1Value-32)*0.555555555555556 <= dryBulbTemp1 && (secondStatus1Value-32)*0.555555555555556 >= -70.) {
					secondStatus1Value = (secondStatus1Value-32)*0.555555555555556;
					if(secondStatus1Value >= 0.) {
						double [] state = PsychrometricSolver.solveForDewPoint(altitude, dryBulbTemp1, secondStatus1Value);
						pressure = state[0];
						humidityRatio1 = state[2];
						specificVolume1 = state[4];
						enthalpy1 = state[5];
						message1 = "ok";
					}
					if(secondStatus1Value < 0.) {
						double [] state = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulbTemp1, secondStatus1Value);
						pressure = state[0];
						humidityRatio1 = state[2];
						specificVolume1 = state[4];
						enthalpy1 = state[5];
						message1 = "ok";
					}
				}
				if(secondStatus2Choice.equals("WB2 in F") && (secondStatus2Value-32)*0.555555555555556 <= dryBulbTemp2) {
					secondStatus2Value = (secondStatus2Value-32)*0.555555555555556;
					double [] state = PsychrometricSolver.stateFromWetBulb(altitude, dryBulbTemp2, secondStatus2Value);
					pressure = state[0];
					humidityRatio2 = state[2];
					specificVolume2 = state[4];
					enthalpy2 = state[5];
					message2 = "ok";
				}
				if(secondStatus2Choice.equals("RH2 in %") && secondStatus2Value >= 0.1 && secondStatus2Value <= 100.) {
					double [] state = PsychrometricSolver.solveForRelativeHumidity(altitude, dryBulbTemp2, secondStatus2Value);
					pressure = state[0];
					humidityRatio2 = state[2];
					specificVolume2 = state[4];
					enthalpy2 = state[5];
					message2 = "ok";
				}
				if(secondStatus2Choice.equals("DP2 in F") && (secondStatus2Value-32)*0.555555555555556 <= dryBulbTemp2 && (secondStatus2Value-32)*0.555555555555556 >= -70) {
					secondStatus2Value = (secondStatus2Value-32)*0.555555555555556;
					if(secondStatus2Value >= 0.) {
						double [] state = PsychrometricSolver.solveForDewPoint(altitude, dryBulbTemp2, secondStatus2Value);
						pressure = state[0];
						humidityRatio2 = state[2];
						specificVolume2 = state[4];
						enthalpy2 = state[5];
						message2 = "ok";
					}
					if(secondStatus2Value < 0) {
						double [] state = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulbTemp2, secondStatus2Value);
						pressure = state[0];
						humidityRatio2 = state[2];
						specificVolume2 = state[4];
						enthalpy2 = state[5];
						message2 = "ok";
					}	
				}
				// From here on the steps match the SI handler, all in SI units; only the display
				// converts back.
				if(specificVolume1 > 0. && specificVolume2 > 0. && humidityRatio1 >= 0 && humidityRatio2 >= 0 && message1.equals("ok") && message2.equals("ok")) {
					double massFlow1=(flow1/1000.)/specificVolume1;
					double massFlow2=(flow2/1000.)/specificVolume2;
					double totalMassFlow = massFlow1 + massFlow2;
					double mixEnthalpy = ((massFlow1 * enthalpy1) + (massFlow2 * enthalpy2))/totalMassFlow;
					mixHumidityRatio = ((massFlow1 * humidityRatio1) + (massFlow2 * humidityRatio2))/totalMassFlow;
					dryBulbTemp = (mixEnthalpy - (2501 * mixHumidityRatio))/(1.006 + (1.86 * mixHumidityRatio));
					mixVaporPressure = (pressure/1000.) * mixHumidityRatio / (mixHumidityRatio + 0.621945);
					wetBulbTemp = dryBulbTemp;
					dryBulbKelvin = dryBulbTemp+273.15;
					if(dryBulbKelvin > 273.15) {
						// Built with Math.pow on 2.71828 and LogTerm.compute, using the same
						// coefficients the SI path passes to ExpTerm.calculate.
						satVaporPressure = Math.pow(2.71828, LogTerm.compute(dryBulbKelvin, 6.5459673, PolyTerms.addTerm(dryBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(dryBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*dryBulbKelvin + (-5800.2206/dryBulbKelvin + 1.3914993)))));
					}
					else {
						satVaporPressure = Math.pow(2.71828, LogTerm.compute(dryBulbKelvin, 4.1635019, PolyTerms.addTerm(dryBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(dryBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(dryBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*dryBulbKelvin + (-5674.5359/dryBulbKelvin + 6.3925247))))));
					}						
					saturationHumidityRatio = 0.621945 * satVaporPressure / (pressure - satVaporPressure);
					if(mixVaporPressure > 0.6112) {
						mixDewPoint = PowerSum.compute(mixVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(mixVaporPressure, 3.0, 0.09486), 
								SeriesTerm.compute(mixVaporPressure, 2.0, 0.7389), LogTerm.compute(mixVaporPressure, 14.526, 6.54));
					}
					else {
						mixDewPoint = LogSeries.compute(mixVaporPressure, 2.0, 0.4959, LogTerm.compute(mixVaporPressure, 12.608, 6.09));
					}
					// Lower the wet bulb step by step until its dew point reaches the mixed air's dew point
					if(mixDewPoint >= 0) {
						do {
							wetBulbTemp = wetBulbTemp -0.001;
							wetBulbKelvin = wetBulbTemp + 273.15;
							if(wetBulbKelvin > 273.15) {
								wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 6.5459673, PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*wetBulbKelvin + (-5800.2206/wetBulbKelvin + 1.3914993))), 2.71828);
							}
							else {
								wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 4.1635019, PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*wetBulbKelvin + (-5674.5359/wetBulbKelvin + 6.3925247)))), 2.71828);
							}	
							double wetBulbSatRatio = 0.621945 * wetBulbSatVaporPressure / (pressure - wetBulbSatVaporPressure);
							if(wetBulbKelvin > 273.15) {
								// The SI loop divides the numerator by (2501 + 1.86·DB −
								// 4.186·WB). This branch passes 4.186 and 1.86·DB + 2501, with the
								// same numerator, to Latent.compute; the branch at or below 0 C
								// passes 2.1 and 2830 the same way.
								humidityRatio = Latent.compute(wetBulbTemp, 4.186, 1.86*dryBulbTemp+2501, HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 2.326, 2501, wetBulbSatRatio)));
							}
							else {
								humidityRatio = Latent.compute(wetBulbTemp, 2.1, 1.86*dryBulbTemp+2830, HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 0.24, 2830, wetBulbSatRatio)));
							}
							relativeHumidity = RelativeHumidity.compute(satVaporPressure, pressure, (1.0-humidityRatio/saturationHumidityRatio), 1.0, humidityRatio/saturationHumidityRatio);
							specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472*dryBulbKelvin)/(28.966*pressure);
							enthalpy = EnthalpyCalc.compute(dryBulbTemp, 1.86, 2501, humidityRatio, 1.006*dryBulbTemp); 
							partialVaporPressure = (pressure/1000.) * humidityRatio / (humidityRatio + 0.621945);
							if(partialVaporPressure > 0.6112) {
								dewPointTemp = PowerSum.compute(partialVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(partialVaporPressure, 3.0, 0.09486), 
										SeriesTerm.compute(partialVaporPressure, 2.0, 0.7389), LogTerm.compute(partialVaporPressure, 14.526, 6.54));
							}
							else {
								dewPointTemp = LogSeries.compute(partialVaporPressure, 2.0, 0.4959, LogTerm.compute(partialVaporPressure, 12.608, 6.09));
							}
						}while(dewPointTemp/mixDewPoint > 1.0001);
					}
					if(mixDewPoint < 0) {
						// The four search loops, two per unit system, are separate copies. A
						// change to the wet-bulb relation or to the dew-point fits has to be made
						// in each of them.
						do {
							wetBulbTemp  = wetBulbTemp -0.001;
							wetBulbKelvin = wetBulbTemp + 273.15;
							if(wetBulbKelvin > 273.15) {
								wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 6.5459673, PolyTerms.addTerm(wetBulbKelvin, 3.0, -1.4452093e-08, PolyTerms.addTerm(wetBulbKelvin, 2.0, 4.1764768e-05, -0.048640239*wetBulbKelvin + (-5800.2206/wetBulbKelvin + 1.3914993))), 2.71828);
							}
							else {
								wetBulbSatVaporPressure = ExpTerm.calculate(wetBulbKelvin, 4.1635019, PolyTerms.addTerm(wetBulbKelvin, 4.0, -9.484024e-13, PolyTerms.addTerm(wetBulbKelvin, 3.0, 2.0747825e-09, PolyTerms.addTerm(wetBulbKelvin, 2.0, 6.2215701e-07, -0.009677843*wetBulbKelvin + (-5674.5359/wetBulbKelvin + 6.3925247)))), 2.71828);
							}	
							double wetBulbSatRatio = 0.621945 * wetBulbSatVaporPressure / (pressure - wetBulbSatVaporPressure);
							if(wetBulbKelvin > 273.15) {
								humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 2.326, 2501, wetBulbSatRatio))/(2501+1.86*dryBulbTemp-4.186*wetBulbTemp);
							}
							else {
								humidityRatio = HeatCapacity.compute(dryBulbTemp, wetBulbTemp, 1.006, MoistAirEnthalpy.compute(wetBulbTemp, 0.24, 2830, wetBulbSatRatio))/(2830+1.86*dryBulbTemp-2.1*wetBulbTemp);
							}
							relativeHumidity = RelativeHumidity.compute(satVaporPressure, pressure, (1.0-humidityRatio/saturationHumidityRatio), 1.0, humidityRatio/saturationHumidityRatio);
							specificVolume = GasDensity.compute(humidityRatio, 1.607858, 1.0, 8314.472*dryBulbKelvin)/(28.966*pressure);
							enthalpy = EnthalpyCalc.compute(dryBulbTemp, 1.86, 2501, humidityRatio, 1.006*dryBulbTemp);
							partialVaporPressure =  (pressure/1000.) * humidityRatio / (humidityRatio + 0.621945);
							if(partialVaporPressure > 0.6112) {
								dewPointTemp = PowerSum.compute(partialVaporPressure, 0.1984, 0.4569, SeriesTerm.compute(partialVaporPressure, 3.0, 0.09486), 
										SeriesTerm.compute(partialVaporPressure, 2.0, 0.7389), LogTerm.compute(partialVaporPressure, 14.526, 6.54));
							}
							else {
								dewPointTemp = LogSeries.compute(partialVaporPressure, 2.0, 0.4959, LogTerm.compute(partialVaporPressure, 12.608, 6.09));
							}
						}while(dewPointTemp/mixDewPoint < 1.0001);
					}
					// The same saturation test as the SI path; only the display units differ.
					if(mixHumidityRatio <= saturationHumidityRatio) {
						summaryTable.setVisibility(View.VISIBLE);
						dryBulbLabel.setText("Dry Bulb Temp.");
						// C back to F as C × 1.8 + 32, so 24.39 C shows as 75.9 F.
						dryBulbValue.setText(Math.round((dryBulbTemp*1.8+32.)*100.)/100. + " F");
						wetBulbLabel.setText("Wet Bulb Temp.");
						wetBulbValue.setText(Math.round((wetBulbTemp*1.8+32.)*100.)/100. + " F");
						satVaporPressLabel.setText("Sat. Vapor Press.");
						// 0.000145037738 is psi per Pa, applied to satVaporPressure.
						// partialVaporPressure is in kPa and uses 0.145037738, psi per kPa.
						satVaporPressValue.setText(Math.round((0.00014503773800722*satVaporPressure)*100.)/100. + " psia");
						humidityRatioLabel.setText("Humidity Ratio");
						// 7000 grains per pound, so 0.0105 lb/lb shows as 73.5 grains.
						humidityRatioValue.setText(Math.round((7000.*humidityRatio)*100.)/100. + " grw/lbda");
						partialVaporPressLabel.setText("Partial Vapor Press.");
						partialVaporPressValue.setText(Math.round((0.14503773800722*partialVaporPressure)*100.)/100. + " psia");
						specificVolumeLabel.setText("Specific Volume");
						// 16.01846353 converts m3/kg to ft3/lb, so 0.842 m3/kg shows as 13.49.
						specificVolumeValue.setText(Math.round((16.01846353*specificVolume)*100.)/100. + " ft3/lb");
						enthalpyLabel.setText("Enthalpy");
						// 0.429923 converts kJ/kg to Btu/lb before the 7.686 offset is added.
						enthalpyValue.setText(Math.round((0.429923*enthalpy+7.686)*100.)/100. + " Btu/lb");
						relatHumidityLabel.setText("Relat. Humidity");
						relatHumidityValue.setText(Math.round((relativeHumidity*100.)*100.)/100. + " %");
						dewPointLabel.setText("Dew Point Temp.");
						dewPointValue.setText(Math.round((dewPointTemp*1.8+32.)*100.)/100. + " F");
						flowLabel.setText("Flow");
						// Each flow is divided by the same 0.47194745 used on input, so 1000 and
						// 500 CFM show as 1500 CFM.
						flowValue.setText(Math.round(((flow1/.47194745)+(flow2/.47194745))*100.)/100. + " CFM");
						hideKeyboard();
						// Saved under the imperial keys that onCreate reads when units is "1".
						SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
						SpinnerPrefs.saveSpinnerPosition(secondStatus1Selection, editor, "SecondStatus1SelectionMixEn");
						SharedPreferences.Editor editor2 = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
						SpinnerPrefs.saveSpinnerPosition(secondStatus2Selection, editor2, "SecondStatus2SelectionMixEn");
					}
					if(mixHumidityRatio > saturationHumidityRatio) {
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText("The resulting point for the mixed air is outside the psychrometric chart.\nIt is not possible to mix the air adiabatically.");
						hideKeyboard();
					}
				}
				// The same per-stream messages as the SI path, keyed to the F item strings.
				if(!(specificVolume1 > 0 && humidityRatio1 > 0)) {
					if(secondStatus1Choice.equals("WB1 in F")) {
						message1 = "Invalid data input, Check WB1 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
					if(secondStatus1Choice.equals("RH1 in %")) {
						message1 = "Invalid data input, Check RH1 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
					if(secondStatus1Choice.equals("DP1 in F")) {
						message1 = "Invalid data input, Check DP1 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
				}
				if(!(specificVolume2 > 0 && humidityRatio2 > 0)) {
					if(secondStatus2Choice.equals("WB2 in F")) {
						message1 = "Invalid data input, Check WB2 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
					if(secondStatus2Choice.equals("RH2 in %")) {
						message1 = "Invalid data input, Check RH2 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
					if(secondStatus2Choice.equals("DP2 in F")) {
						message1 = "Invalid data input, Check DP2 input";
						summaryText.setVisibility(View.VISIBLE);
						summaryText.setText(message1);
						hideKeyboard();
					}
				}
			}
		}
	}

	/**
	 * These empty callbacks satisfy the interface the class implements; the spinners set up in
	 * onCreate end up with selectionListener instead.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Hides the soft keyboard for whichever view has focus, and does nothing when no view has
	 * focus. It is called after every message and after every shown result.
	 */
	public final void hideKeyboard() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
