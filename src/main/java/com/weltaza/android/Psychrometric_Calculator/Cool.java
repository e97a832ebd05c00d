/*
 * Computes the refrigeration load needed to take an air flow from state 1 to a cooler, drier state
 * 2, and shows it in kW or Btu/h. onCreate reads the "units" preference, sets the SI or US labels
 * and spinner items, restores the saved spinner positions and installs the Submit handler for that
 * unit system. The US handler converts its inputs to SI first, so both handlers run the same
 * checks and calls to PsychrometricSolver. Each handler stores each state's humidity ratio,
 * specific volume and enthalpy in instance fields, then derives mass flow and load from them. The
 * text watcher and spinner listener hide the result views whenever an input changes, and spinner
 * positions are saved only after a successful result.
 */
package com.weltaza.android.Psychrometric_Calculator;

import app.core.TextChecks;
import app.velrimex.EditTextHelper;
import app.velrimex.EditTextMatcher;
import app.velrimex.InputHelper;
import app.velrimex.PsychrometricSolver;
import app.velrimex.TextFormatter;
import app.velrimex.SpinnerPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

/**
 * Registers itself as the item-selection listener of both spinners in onCreate, but its own
 * callbacks are empty, and onCreate later replaces them with spinnerListener on both spinners.
 */
public class Cool extends SolverBase implements OnItemSelectedListener {
public TextView  summaryTextView,resultLabelTextView,resultTextView,altitudeInstructionTextView,dryBulb1InstructionTextView,dryBulb2InstructionTextView;
public Spinner secondState1Spinner,secondState2Spinner;
public EditText  altitudeEditText,dryBulb1EditText,secondStateEditText,secondState1EditText,dryBulb2EditText,secondState2EditText;
public TextView  flowRateInstructionTextView;
public EditText  flowRateEditText;
public TableLayout summaryTableLayout;
public Button submitButton;
/**
 * Point 1 values taken from indices 4, 5 and 2 of a solver result. They live on the instance, not
 * per click, so the combined check reads whatever the last successful solve left here.
 */
public double specificVolume1,enthalpy1,humidityRatio1;
/**
 * Point 2 counterparts of the fields above, filled from the same result indices by the point 2
 * branches.
 */
public double specificVolume2,enthalpy2,humidityRatio2;
/**
 * condensateTemperature is in °C in both unit systems, because the US handler converts before
 * storing it. refrigeration holds the unrounded load from the SI inputs. The US handler scales it
 * only when formatting the output.
 */
public double condensateTemperature,refrigeration;
/**
 * Each holds "ok" after a successful solve for its point, or the error text that was last shown.
 * The combined check needs both to equal "ok".
 */
public String status1Message,status2Message;

    /**
     * Wires the views, then sets labels and spinner items for the unit system. A units value other
     * than "1" or "2" sets no labels or spinner items and installs no Submit handler.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		submitButton = findViewById(R.id.Submit);
		summaryTableLayout = findViewById(R.id.summary);
		resultLabelTextView = findViewById(R.id.Out1Text);
		resultTextView = findViewById(R.id.Out1);
		altitudeInstructionTextView = findViewById(R.id.LevelInstruction);

		dryBulb1InstructionTextView = findViewById(R.id.DryBulb1Instruction);
		dryBulb2InstructionTextView = findViewById(R.id.DryBulb2Instruction);
		altitudeEditText = findViewById(R.id.Level);
		dryBulb1EditText = findViewById(R.id.DryBulb1);
		dryBulb2EditText = findViewById(R.id.DryBulb2);
		secondState1EditText = findViewById(R.id.SecondStatus1);
		secondState2EditText = findViewById(R.id.SecondStatus2);
		secondState1Spinner = findViewById(R.id.SecondStatus1Selection);
		secondState2Spinner = findViewById(R.id.SecondStatus2Selection);

		flowRateInstructionTextView = findViewById(R.id.Flow2Instruction);
		flowRateEditText = findViewById(R.id.Flow2);

		summaryTextView = findViewById(R.id.summaryText);
		// Results start hidden and are shown again only by a Submit click.
		summaryTableLayout.setVisibility(View.GONE);
		summaryTextView.setVisibility(View.GONE);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With no stored preference the default "2" selects the SI branch.
		String unitType = prefs.getString("units", "2");
		//SI Version

		if(unitType.equals("2")) {

			altitudeInstructionTextView.setText("Altitude in mt");

			dryBulb1InstructionTextView.setText("DB1 in C");
			dryBulb2InstructionTextView.setText("DB2 in C");
			flowRateInstructionTextView.setText("Flow in l/s");

			secondState1Spinner.setOnItemSelectedListener(this);
			List<String> list = new ArrayList<String>();
			list.add("WB1 in C");
			list.add("RH1 in %");
			list.add("DP1 in C");

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, list);

			dataAdapter.setDropDownViewResource(R.layout.spinner);

			secondState1Spinner.setAdapter(dataAdapter);

			// Spinner positions live in a separate "PREFS" file, not the default preferences. SI
			// and US use different keys, so each unit system remembers its own choice.
			final  SharedPreferences selectionPrefs = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			// Default 0 selects the wet bulb entry when nothing has been saved yet. The stored
			// index is only valid because both unit lists keep the order wet bulb, RH, dew point.
			int secondStatus1Position=selectionPrefs.getInt("SecondStatus1SelectionCoolSi", 0);
			secondState1Spinner.setSelection(secondStatus1Position);

			secondState2Spinner.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in C");
			list2.add("RH2 in %");
			list2.add("DP2 in C");

			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);

			dataAdapter2.setDropDownViewResource(R.layout.spinner);

			secondState2Spinner.setAdapter(dataAdapter2);

			int secondStatus2Position=selectionPrefs.getInt("SecondStatus2SelectionCoolSi", 0);
			secondState2Spinner.setSelection(secondStatus2Position);

		}

		if(unitType.equals("1")) {

			altitudeInstructionTextView.setText("Altitude in ft");

			dryBulb1InstructionTextView.setText("DB1 in F");
			dryBulb2InstructionTextView.setText("DB2 in F");

			flowRateInstructionTextView.setText("Flow in CFM");

			secondState1Spinner.setOnItemSelectedListener(this);
			List<String> list = new ArrayList<String>();
			list.add("WB1 in F");
			list.add("RH1 in %");
			list.add("DP1 in F");

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, list);

			dataAdapter.setDropDownViewResource(R.layout.spinner);

			secondState1Spinner.setAdapter(dataAdapter);

			final  SharedPreferences selectionPrefs = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			int secondStatus1Position=selectionPrefs.getInt("SecondStatus1SelectionCoolEn", 0);
			secondState1Spinner.setSelection(secondStatus1Position);

			secondState2Spinner.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in F");
			list2.add("RH2 in %");
			list2.add("DP2 in F");

			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);

			dataAdapter2.setDropDownViewResource(R.layout.spinner);

			secondState2Spinner.setAdapter(dataAdapter2);

			int secondStatus2Position=selectionPrefs.getInt("SecondStatus2SelectionCoolEn", 0);
			secondState2Spinner.setSelection(secondStatus2Position);

		}
		// Posting with a 100 ms delay opens the soft keyboard on the altitude field after the
		// layout is set up, not during onCreate.
		altitudeEditText.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		        InputMethodManager keyboard = (InputMethodManager)
		                getSystemService(INPUT_METHOD_SERVICE);
		        keyboard.showSoftInput(altitudeEditText, 0);
		    }
		}, 100);

		// One shared watcher serves all six fields, so editing any of them re-runs the full enable
		// test for Submit.
		altitudeEditText.addTextChangedListener(inputWatcher);
		dryBulb1EditText.addTextChangedListener(inputWatcher);
		secondState1EditText.addTextChangedListener(inputWatcher);
		dryBulb2EditText.addTextChangedListener(inputWatcher);
		secondState2EditText.addTextChangedListener(inputWatcher);
		flowRateEditText.addTextChangedListener(inputWatcher);

		// Replaces the activity listener set in the unit branches above. From here on, changing
		// either spinner only hides the shown results.
		secondState1Spinner.setOnItemSelectedListener(spinnerListener);
		secondState2Spinner.setOnItemSelectedListener(spinnerListener);
		//SI Version
		if(unitType.equals("2")) {

		// SI handler: every value is read as entered (m, °C, %, l/s) and passed straight to the
		// solver.
		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Any missing text or spinner selection ends the click with a generic message,
				// before any parsing.
				if (altitudeEditText.getText() == null
						|| dryBulb1EditText.getText() == null
						|| secondState1Spinner.getSelectedItem() == null
						|| secondState1EditText.getText() == null
						|| flowRateEditText.getText() == null
						|| dryBulb2EditText.getText() == null
						|| secondState2Spinner.getSelectedItem() == null
						|| secondState2EditText.getText() == null) {
					summaryTextView.setVisibility(View.VISIBLE);
					summaryTextView.setText("Invalid data input");
					hideKeyboard(Cool.this);

				} else {

					double altitude =  InputHelper.readDouble(altitudeEditText);
					double dryBulb1=   InputHelper.readDouble(dryBulb1EditText);
					String secondState1Type = secondState1Spinner.getSelectedItem().toString();
					double secondState1 =   InputHelper.readDouble(secondState1EditText);
					double dryBulb2 =   InputHelper.readDouble(dryBulb2EditText);
					String secondState2Type = secondState2Spinner.getSelectedItem().toString();
					double secondState2=   InputHelper.readDouble(secondState2EditText);
					double flow =   InputHelper.readDouble(flowRateEditText);

					// Point 1 must be warmer than point 2 (dryBulb1 > dryBulb2), and every value
					// must be inside the open ranges given here. If any check fails, the else
					// block at the end reports which one.
					if (altitude>-300 && altitude<8850 && dryBulb1>-40 && dryBulb1<90 && dryBulb2>-40 && dryBulb2<90 && flow>0 && flow< 100000 && dryBulb1>dryBulb2) {

						// For each of the three spinner choices, the accept and reject conditions
						// are disjoint and together cover every number, so exactly one branch sets
						// status1Message. For example, DB1 30 with WB1 32 fails WB1 ≤ DB1 and
						// shows the WB1 message instead of solving.
						if (secondState1Type.equals("WB1 in C") && secondState1<= dryBulb1 ) {

							double[] state1 = PsychrometricSolver.stateFromWetBulb(altitude, dryBulb1, secondState1);
							humidityRatio1 = state1[2];
							specificVolume1 = state1[4];
							enthalpy1 = state1[5];

							status1Message="ok";

						}
						if (secondState1Type.equals("WB1 in C") && secondState1> dryBulb1 ) {

							status1Message="Invalid data input, check WB1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						// RH is accepted from 0.1 to 100 inclusive. 0.05 and 100.5 both go to the
						// RH1 error branches below.
						if (secondState1Type.equals("RH1 in %") && secondState1 >= 0.1 && secondState1 <= 100) {

							double[] state1 = PsychrometricSolver.solveForRelativeHumidity(altitude,dryBulb1,secondState1);
							humidityRatio1=state1[2];
							specificVolume1 = state1[4];
							enthalpy1 = state1[5];

							status1Message="ok";

						}
						if (secondState1Type.equals("RH1 in %") && secondState1 < 0.1) {

							status1Message="Invalid data input, check RH1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						if (secondState1Type.equals("RH1 in %") && secondState1 > 100) {

							status1Message="Invalid data input, check RH1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText( status1Message);

							hideKeyboard(Cool.this);

						}
						// The dew point must be between -70 and dryBulb1. Values of 0 or above go
						// to solveForDewPoint and values below 0 go to solveForDewPointBelowZero.
						if (secondState1Type.equals("DP1 in C") && secondState1<=dryBulb1 && secondState1 >= -70) {
							// Because the outer condition already requires DP1 ≥ -70, only one of
							// the two solver calls below runs. For example, DP1 -5 uses the
							// below-zero solver and DP1 12 uses solveForDewPoint.
							if(secondState1 >= 0){
								double[] state1 = PsychrometricSolver.solveForDewPoint(altitude, dryBulb1, secondState1);
								humidityRatio1 = state1[2];
								specificVolume1 = state1[4];
								enthalpy1 = state1[5];
								status1Message="ok";
							}

							if(secondState1 < 0){
								double[] state1 = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulb1, secondState1);
								humidityRatio1 = state1[2];
								specificVolume1 = state1[4];
								enthalpy1 = state1[5];
								status1Message="ok";
							}

						}
						if (secondState1Type.equals("DP1 in C") && secondState1> dryBulb1 ) {

							status1Message="Invalid data input, check DP1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						if (secondState1Type.equals("DP1 in C") && secondState1< -70  ) {

							status1Message="Invalid data input, check DP1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}

						// The condensate is taken at point 2's wet bulb. For a WB2 input,
						// condensateTemperature is the entered wet bulb itself.
						if (secondState2Type.equals("WB2 in C") && secondState2<= dryBulb2 ) {

							double[] state2 = PsychrometricSolver.stateFromWetBulb(altitude, dryBulb2, secondState2);
							humidityRatio2 = state2[2];
							specificVolume2 = state2[4];
							enthalpy2 = state2[5];
							condensateTemperature=secondState2;
							status2Message="ok";

						}
						// Same rule as point 1: a wet bulb above its dry bulb, such as DB2 12 with
						// WB2 14, is rejected and point 2's fields keep their earlier values.
						if (secondState2Type.equals("WB2 in C") && secondState2> dryBulb2 ) {

							status2Message="Invalid data input, check WB2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						// The RH2 branch takes the wet bulb from index 6 of the result; the DP2
						// branches take it from index 7.
						if (secondState2Type.equals("RH2 in %") && secondState2 >= 0.1 && secondState2 <= 100) {

							double[] state2 = PsychrometricSolver.solveForRelativeHumidity(altitude,dryBulb2,secondState2);
							humidityRatio2 = state2[2];
							specificVolume2 = state2[4];
							enthalpy2 = state2[5];
							condensateTemperature=state2[6];

							status2Message="ok";
						}

						if (secondState2Type.equals("RH2 in %") && secondState2< 0.1) {

							status2Message="Invalid data input, check RH2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						if (secondState2Type.equals("RH2 in %") && secondState2> 100) {

							status2Message="Invalid data input, check RH2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);
						}

						// The dew point for point 2 is accepted from -70 up to DB2. For example,
						// DB2 13 with DP2 15 falls to the branch below.
						if (secondState2Type.equals("DP2 in C") && secondState2<= dryBulb2 && secondState2 >= -70) {

							if (secondState2>= 0){
								double[] state2 = PsychrometricSolver.solveForDewPoint(altitude, dryBulb2,secondState2);
								humidityRatio2 = state2[2];
								specificVolume2 = state2[4];
								enthalpy2 = state2[5];
								condensateTemperature=state2[7];

								status2Message="ok";
							}

							if (secondState2< 0){
								double[] state2 = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulb2,secondState2);
								humidityRatio2 = state2[2];
								specificVolume2 = state2[4];
								enthalpy2 = state2[5];
								condensateTemperature=state2[7];

								status2Message="ok";
							}
						}

						if (secondState2Type.equals("DP2 in C") && secondState2> dryBulb2 ) {

							status2Message="Invalid data input, check DP2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						if (secondState2Type.equals("DP2 in C") && secondState2<-70) {

							status2Message="Invalid data input, check DP2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText( status2Message);
							hideKeyboard(Cool.this);
						}

						// The humidity, specific volume and enthalpy values are instance fields, so a
						// value from an earlier click stays in place whenever no branch above
						// assigns it on this click. The same holds for status1Message and
						// status2Message.
						if  (specificVolume1>0 && specificVolume2>0 && humidityRatio1>=0&&humidityRatio2>=0 && status1Message.equals("ok") && status2Message.equals("ok")) {

							// Flow in l/s is divided by 1000 and then by specificVolume1. For example,
							// 1000 l/s at specificVolume1 0.85 gives 1/0.85 ≈ 1.176.
							double massFlow=flow/1000/specificVolume1;

							// Load is mass flow times the enthalpy drop, less the heat carried off
							// by the condensate: condensateTemperature times 4.184 times the drop in
							// humidity ratio. With massFlow 0.8, enthalpy1 50, enthalpy2 30,
							// condensateTemperature 10 and humidity ratios 0.010 and 0.008, that is
							// 0.8*(20 - 10*4.184*0.002) = 0.8*19.916 ≈ 15.93.
							refrigeration = massFlow*(enthalpy1-enthalpy2-condensateTemperature*4.184*(humidityRatio1-humidityRatio2));

							// The result is shown only when the load is positive and both the
							// enthalpy and the humidity ratio drop from point 1 to point 2. The
							// two checks after this one report which drop is missing.
							if (refrigeration>0 && enthalpy2<enthalpy1 && humidityRatio2<humidityRatio1) {
								summaryTableLayout.setVisibility(View.VISIBLE);
								resultLabelTextView.setText("Required refrigeration");
								// Display outputs here
								double roundedRefrigeration = Math.round(refrigeration*100);
								TextFormatter.appendRatioToView(
									roundedRefrigeration,
									roundedRefrigeration,
									100.0,
									new StringBuilder(),
									" kw",
									resultTextView);
								// Positions are saved under the SI keys only on this successful
								// path, so an invalid click never changes what onCreate restores.
								SharedPreferences.Editor spinner1Editor = getSharedPreferences("PREFS",
										Activity.MODE_PRIVATE).edit();

								SpinnerPrefs.saveSpinnerPosition(secondState1Spinner, spinner1Editor, "SecondStatus1SelectionCoolSi");

								SharedPreferences.Editor spinner2Editor = getSharedPreferences("PREFS",
										Activity.MODE_PRIVATE).edit();

								SpinnerPrefs.saveSpinnerPosition(secondState2Spinner,spinner2Editor,"SecondStatus2SelectionCoolSi");

								hideKeyboard(Cool.this);

							}
							// These two checks run independently. When both fail, the humidity
							// ratio message is written last and is the one left on screen.
							if (!(enthalpy2<enthalpy1)) {

								status1Message="Invalid data input, input data should results in lower Enthalpy for point 2";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status1Message);
								hideKeyboard(Cool.this);

							}
							if (!(humidityRatio2<humidityRatio1)) {

								status1Message="Invalid data input, input data should results in lower Humidity Ratio for point 2";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

						}
						else if (  specificVolume1>0 && humidityRatio1>0 ){
							// point 2 is valid as well, nothing to report
							if (specificVolume2>0 && humidityRatio2>0) {
								return;
							}

							// Reached when the combined check failed but point 1 has positive
							// volume and humidity. The point 2 spinner choice picks which input is
							// named in the message.
							if   (secondState2Type.equals("WB2 in C"))  {

								status1Message="Invalid data input, Check WB2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondState2Type.equals("RH2 in %"))  {

								status1Message="Invalid data input, Check RH2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondState2Type.equals("DP2 in C"))  {

								status1Message="Invalid data input, Check DP2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
						}
						else  {

							// Reached when point 1's stored volume or humidity is not positive.
							// The message names the point 1 input chosen in the spinner.
							if   (secondState1Type.equals("WB1 in C"))  {

								status1Message= "Invalid data input, Check WB1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondState1Type.equals("RH1 in %"))  {

								status1Message= "Invalid data input, Check RH1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);
							}
							if (secondState1Type.equals("DP1 in C"))  {

								status1Message="Invalid data input, Check DP1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

						}
					}
					else {

						// Each failing check overwrites status1Message, so the last failing one in
						// this order is shown. For example, altitude 9000 with DB1 20 and DB2 25
						// shows "DB2 should be less than DB1", not the altitude message.
						if (!(altitude>-300))
						{
							status1Message="Invalid data input, check Altitude value";
						}

						if (!(altitude<8850))
						{
							status1Message="Invalid data input, check Altitude value";
						}
						if (!(dryBulb1>-40))
						{
							status1Message="Invalid data input, check DB1 value";
						}

						if (!(dryBulb1<90))
						{
							status1Message="Invalid data input, check DB1 value";
						}

						if (!(flow>0))
						{
							status1Message="Invalid data input, check Flow rate value";
						}

						if (!(flow<100000))
						{
							status1Message="Invalid data input, check Flow rate value";
						}

						if (!(dryBulb2>-40))
						{
							status1Message="Invalid data input, check DB2 value";
						}

						if (!(dryBulb2<90))
						{
							status1Message="Invalid data input, check DB2 value";
						}

						if (!(dryBulb1>dryBulb2))
						{
							status1Message="Invalid data input, DB2 should be less than DB1";
						}

						// The message is shown once, after all the checks, rather than inside each
						// one.
						summaryTextView.setVisibility(View.VISIBLE);
						summaryTextView.setText( status1Message);
						hideKeyboard(Cool.this);

					}
				}
			}

		}); }
		//US Version
		if(unitType.equals("1")) {
			// US handler: converts the inputs to SI at the top, then follows the same path as the
			// SI handler, using the "F" spinner texts.
			submitButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if (altitudeEditText.getText() == null
							|| dryBulb1EditText.getText() == null
							|| secondState1Spinner.getSelectedItem() == null
							|| secondState1EditText.getText() == null
							|| flowRateEditText.getText() == null
							|| dryBulb2EditText.getText() == null
							|| secondState2Spinner.getSelectedItem() == null
							|| secondState2EditText.getText() == null) {
						summaryTextView.setVisibility(View.VISIBLE);
						summaryTextView.setText("Invalid data input");
						hideKeyboard(Cool.this);

					} else {

						// inputs are converted to SI: ft to m, F to C, CFM to l/s
						double altitude= Double.parseDouble(altitudeEditText.getText().toString())*0.3048;
						// Fahrenheit to Celsius by subtracting 32 and multiplying by about 5/9.
						// For example, 68 F gives 36 × 0.5556 = 20 °C. secondState1 stays in its
						// entered unit here and is converted where it is compared.
						double dryBulb1= (Double.parseDouble(dryBulb1EditText.getText().toString())-32)*0.555555555555556;
						String secondState1Type = secondState1Spinner.getSelectedItem().toString();
						double secondState1 =   InputHelper.readDouble(secondState1EditText);
						double dryBulb2 = (Double.parseDouble(dryBulb2EditText.getText().toString())-32)*0.555555555555556;
						String secondState2Type = secondState2Spinner.getSelectedItem().toString();
						double secondState2 =   InputHelper.readDouble(secondState2EditText);
						// For example, 2000 CFM × 0.47194745 ≈ 943.9 l/s.
						double flow= Double.parseDouble(flowRateEditText.getText().toString())*0.47194745;

						// The limits are checked in SI units, so in US units DB must lie between
						// -40 F and 194 F, altitude below about 29,035 ft, and flow below about
						// 211,888 CFM.
						if (altitude>-300 && altitude<8850 && dryBulb1>-40 && dryBulb1<90 && dryBulb2>-40 && dryBulb2<90 && flow>0 && flow< 100000 && dryBulb1>dryBulb2) {

							// The wet bulb and dew point entries are converted to °C before being
							// compared with dryBulb1, which is already in °C. RH is a percentage
							// in either unit system and is used as entered.
							if (secondState1Type.equals("WB1 in F") && (secondState1 -32)*0.555555555555556<= dryBulb1 ) {

								// The same conversion is repeated so the solver receives °C. For
								// example, WB1 60 F becomes 15.56 °C.
								double[] state1 = PsychrometricSolver.stateFromWetBulb(altitude, dryBulb1, (secondState1 -32)*0.555555555555556);
								humidityRatio1 = state1[2];
								specificVolume1 = state1[4];
								enthalpy1 = state1[5];
								status1Message="ok";

							}
							if (secondState1Type.equals("WB1 in F") && (secondState1 -32)*0.555555555555556 > dryBulb1 ) {

								status1Message="Invalid data input, check WB1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							// RH is passed unchanged because it is a percentage in both unit
							// systems.
							if (secondState1Type.equals("RH1 in %") && secondState1 >= 0.1 && secondState1 <= 100) {

								double[] state1 = PsychrometricSolver.solveForRelativeHumidity(altitude,dryBulb1,secondState1);
								humidityRatio1=state1[2];
								specificVolume1 = state1[4];
								enthalpy1 = state1[5];

								status1Message="ok";

							}
							if (secondState1Type.equals("RH1 in %") && secondState1 < 0.1) {

								status1Message="Invalid data input, check RH1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondState1Type.equals("RH1 in %") && secondState1 > 100 ) {

								status1Message="Invalid data input, check RH1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status1Message);
								hideKeyboard(Cool.this);

							}
							// The DP1 entry is converted before each comparison, so the -70 limit
							// and the zero split apply in °C. For example, DP1 20 F is -6.67 °C
							// and uses the below-zero solver.
							if (secondState1Type.equals("DP1 in F") && (secondState1 -32)*0.555555555555556<=dryBulb1 && (secondState1 -32)*0.555555555555556 >= -70) {
								if((secondState1 -32)*0.555555555555556 >= 0){
									double[] state1 = PsychrometricSolver.solveForDewPoint(altitude, dryBulb1,(secondState1 -32)*0.555555555555556);
									humidityRatio1 = state1[2];
									specificVolume1 = state1[4];
									enthalpy1 = state1[5];
									status1Message="ok";
								}

								if((secondState1 -32)*0.555555555555556 < 0){
									double[] state1 = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulb1, (secondState1 -32)*0.555555555555556);
									humidityRatio1 = state1[2];
									specificVolume1 = state1[4];
									enthalpy1 = state1[5];
									status1Message="ok";
								}

							}
							if (secondState1Type.equals("DP1 in F") && (secondState1 -32)*0.555555555555556> dryBulb1 ) {

								status1Message="Invalid data input, check DP1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondState1Type.equals("DP1 in F") && (secondState1 -32)*0.555555555555556< -70  ) {

								status1Message="Invalid data input, check DP1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondState2Type.equals("WB2 in F") && (secondState2 -32)*0.555555555555556<= dryBulb2 ) {

								double[] state2 = PsychrometricSolver.stateFromWetBulb(altitude, dryBulb2, (secondState2 -32)*0.555555555555556);
								humidityRatio2 = state2[2];
								specificVolume2 = state2[4];
								enthalpy2 = state2[5];
								// The wet bulb is stored in °C, so the condensate term in the load
								// formula uses the same units as in the SI handler.
								condensateTemperature=(secondState2 -32)*0.555555555555556;
								status2Message="ok";

							}
							if (secondState2Type.equals("WB2 in F") && (secondState2 -32)*0.555555555555556> dryBulb2 ) {

								status2Message="Invalid data input, check WB2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondState2Type.equals("RH2 in %") && secondState2 >= 0.1 && secondState2 <= 100) {

								double[] state2 = PsychrometricSolver.solveForRelativeHumidity(altitude,dryBulb2,secondState2);
								humidityRatio2 = state2[2];
								specificVolume2 = state2[4];
								enthalpy2 = state2[5];
								condensateTemperature=state2[6];

								status2Message="ok";
							}

							if (secondState2Type.equals("RH2 in %") && secondState2< 0.1) {

								status2Message="Invalid data input, check RH2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondState2Type.equals("RH2 in %") && secondState2> 100) {

								status2Message="Invalid data input, check RH2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);
							}

							// For example, DB2 55 F is 12.78 °C, so DP2 56 F (13.33 °C) is
							// rejected by the branch below.
							if (secondState2Type.equals("DP2 in F") && (secondState2 -32)*0.555555555555556<= dryBulb2 && (secondState2 -32)*0.555555555555556>= -70) {

								if ((secondState2 -32)*0.555555555555556>= 0){
									double[] state2 = PsychrometricSolver.solveForDewPoint(altitude, dryBulb2, (secondState2 -32)*0.555555555555556);
									humidityRatio2 = state2[2];
									specificVolume2 = state2[4];
									enthalpy2 = state2[5];
									condensateTemperature=state2[7];
									status2Message="ok";
								}

								if ((secondState2 -32)*0.555555555555556< 0){
									double[] state2 = PsychrometricSolver.solveForDewPointBelowZero(altitude, dryBulb2, (secondState2 -32)*0.555555555555556);
									humidityRatio2 = state2[2];
									specificVolume2 = state2[4];
									enthalpy2 = state2[5];
									condensateTemperature=state2[7];

									status2Message="ok";
								}
							}

							if (secondState2Type.equals("DP2 in F") && (secondState2 -32)*0.555555555555556> dryBulb2 ) {

								status2Message="Invalid data input, check DP2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondState2Type.equals("DP2 in F") && (secondState2 -32)*0.555555555555556< -70) {

								status2Message="Invalid data input, check DP2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);
							}

							if  (specificVolume1>0 && specificVolume2>0 && humidityRatio1>=0&&humidityRatio2>=0 && status1Message.equals("ok") && status2Message.equals("ok")) {

								// The flow is already in l/s here. For example, 943.9 l/s at
								// specificVolume1 0.85 gives 0.9439/0.85 ≈ 1.110.
								double massFlow=flow/1000/specificVolume1;

								refrigeration = massFlow*(enthalpy1-enthalpy2-condensateTemperature*4.184*(humidityRatio1-humidityRatio2));

								if (refrigeration>0 && enthalpy2<enthalpy1 && humidityRatio2< humidityRatio1) {
									summaryTableLayout.setVisibility(View.VISIBLE);
									resultLabelTextView.setText("Required refrigeration");
									// Display outputs here
									double roundedRefrigeration = Math.round(refrigeration*3412.1416331279*100);
									TextFormatter.appendRatioToView(
										roundedRefrigeration,
										roundedRefrigeration,
										100.0,
										new StringBuilder(),
										" Btu/h",
										resultTextView);
									SharedPreferences.Editor spinner1Editor = getSharedPreferences("PREFS",
											Activity.MODE_PRIVATE).edit();

									// Saved under the US keys, which onCreate reads only when
									// units is "1".
									SpinnerPrefs.saveSpinnerPosition(secondState1Spinner, spinner1Editor, "SecondStatus1SelectionCoolEn");

									SharedPreferences.Editor spinner2Editor = getSharedPreferences("PREFS",
											Activity.MODE_PRIVATE).edit();

									SpinnerPrefs.saveSpinnerPosition(secondState2Spinner,spinner2Editor,"SecondStatus2SelectionCoolEn");

									hideKeyboard(Cool.this);

								}
								// As in the SI handler, when both drops are missing the humidity
								// ratio message is written last and stays on screen.
								if (!(enthalpy2<enthalpy1)) {

									status1Message="Invalid data input, input data should results in lower Enthalpy for point 2";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText( status1Message);
									hideKeyboard(Cool.this);

								}
								if (!(humidityRatio2<humidityRatio1)) {

									status1Message="Invalid data input, input data should results in lower Humidity Ratio for point 2";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

							}
							else if (  specificVolume1>0 && humidityRatio1>0 ){
								// point 2 is valid as well, nothing to report
								if (specificVolume2>=0 && humidityRatio2>=0) {
									return;
								}

								// Picks the point 2 message from the US spinner texts. RH keeps
								// the same text in both unit lists.
								if   (secondState2Type.equals("WB2 in F"))  {

									status1Message="Invalid data input, Check WB2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondState2Type.equals("RH2 in %"))  {

									status1Message="Invalid data input, Check RH2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondState2Type.equals("DP2 in F"))  {

									status1Message="Invalid data input, Check DP2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}
							}
							else  {

								// Names the point 1 input from the US spinner texts when point 1's
								// stored volume or humidity is not positive.
								if   (secondState1Type.equals("WB1 in F"))  {

									status1Message="Invalid data input, Check WB1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondState1Type.equals("RH1 in %"))  {

									status1Message="Invalid data input, Check RH1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);
								}
								if (secondState1Type.equals("DP1 in F"))  {

									status1Message="Invalid data input, Check DP1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

							}

						}
						else {

							// Same ordering as the SI handler: the last failing check in this
							// sequence sets the message that is shown.
							if (!(altitude>-300))
							{
								status1Message="Invalid data input, check Altitude value";
							}

							if (!(altitude<8850))
							{
								status1Message="Invalid data input, check Altitude value";
							}
							if (!(dryBulb1>-40))
							{
								status1Message="Invalid data input, check DB1 value";
							}

							if (!(dryBulb1<90))
							{
								status1Message="Invalid data input, check DB1 value";
							}

							if (!(flow>0))
							{
								status1Message="Invalid data input, check Flow rate value";
							}

							if (!(flow<100000))
							{
								status1Message="Invalid data input, check Flow rate value";
							}

							if (!(dryBulb2>-40))
							{
								status1Message="Invalid data input, check DB2 value";
							}

							if (!(dryBulb2<90))
							{
								status1Message="Invalid data input, check DB2 value";
							}

							if (!(dryBulb1>dryBulb2))
							{
								status1Message="Invalid data input, DB2 should be less than DB1";
							}

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText( status1Message);
							hideKeyboard(Cool.this);

						}

					}}

}); }

	}

/**
 * Shared by all six input fields. Only onTextChanged does any work.
 */
public TextWatcher inputWatcher = new TextWatcher() {
	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	// Hides any shown result on each keystroke, so a result never stays next to edited inputs.
	// Then it re-tests all six fields. The pattern accepts an optional leading minus, digits and
	// at most one point, such as "-12.5", ".5" or "5.", and rejects "1e3" or "1,5".
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

		summaryTableLayout.setVisibility(View.GONE);
		summaryTextView.setVisibility(View.GONE);
		// Submit is enabled only when all six fields are non-empty, match the numeric pattern and
		// are not a bare ".", "-" or "-.", which the pattern alone accepts.
		submitButton.setEnabled(EditTextHelper.getTextLength(altitudeEditText) != 0 && TextChecks.textEquals(altitudeEditText, ".")==false && EditTextHelper.getTextLength(dryBulb1EditText) != 0 && TextChecks.textEquals(dryBulb1EditText, ".")==false && EditTextHelper.getTextLength(secondState1EditText) != 0 && TextChecks.textEquals(secondState1EditText, ".")==false && EditTextHelper.getTextLength(dryBulb2EditText) != 0 && TextChecks.textEquals(dryBulb2EditText, ".")==false && EditTextHelper.getTextLength(secondState2EditText) != 0 && TextChecks.textEquals(secondState2EditText, ".")==false && EditTextHelper.getTextLength(flowRateEditText) != 0 && TextChecks.textEquals(flowRateEditText, ".")==false && EditTextMatcher.matchesPattern(altitudeEditText, "^(-?)[0-9]*\\.?[0-9]*$")   && EditTextMatcher.matchesPattern(dryBulb1EditText, "^(-?)[0-9]*\\.?[0-9]*$")  && EditTextMatcher.matchesPattern(secondState1EditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(dryBulb2EditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(secondState2EditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(flowRateEditText, "^(-?)[0-9]*\\.?[0-9]*$") && TextChecks.textEquals(altitudeEditText, "-")==false && TextChecks.textEquals(dryBulb1EditText, "-")==false && TextChecks.textEquals(secondState1EditText, "-")==false  && TextChecks.textEquals(dryBulb2EditText, "-")==false  && TextChecks.textEquals(secondState2EditText, "-")==false  && TextChecks.textEquals(flowRateEditText, "-")==false &&  TextChecks.textEquals(altitudeEditText, "-.")==false && TextChecks.textEquals(dryBulb1EditText, "-.")== false && TextChecks.textEquals(secondState1EditText, "-.")==false  && TextChecks.textEquals(dryBulb2EditText, "-.")==false  && TextChecks.textEquals(secondState2EditText, "-.")==false  && TextChecks.textEquals(flowRateEditText, "-.")==false    );

	}};

	/**
	 * Installed on both spinners in place of the activity, so changing an input type also hides
	 * the results computed with the old type.
	 */
	public OnItemSelectedListener spinnerListener = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {

			summaryTableLayout.setVisibility(View.GONE);
			summaryTextView.setVisibility(View.GONE);

		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	};

	/**
	 * Never runs after onCreate, because both spinners end up with spinnerListener.
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int pos,
			long id) {

	}
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
	/**
	 * Hides the soft keyboard for whichever view holds focus. It is called after each result or
	 * message so the summary is not covered.
	 */
	public static void hideKeyboard(Cool activity) {
	    View view = activity.getCurrentFocus();
	    // With no focused view there is no window token to pass, so nothing is done.
	    if (view != null) {
	        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}

}
