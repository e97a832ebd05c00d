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
 * Cooling-coil screen: reads an entering air state (point 1) and a leaving state (point 2) plus
 * altitude and airflow, and shows the refrigeration needed to go from one to the other. The unit
 * preference picks SI or US labels, spinner entries and submit logic once, in onCreate.
 */
public class Cool extends SolverBase implements OnItemSelectedListener {
public TextView  summaryTextView,outputTextView,outputInstructionsTextView,instructionsTextView,secondStateInstructionsTextView,thirdStateInstructionsTextView;
public Spinner SecondStateSpinner,ThirdStateSpinner;
public EditText  altitudeEditText,instructions1EditText,secondStateEditText,instructions2EditText,thirdstateEditText,instructions3EditText;
public TextView  flowRateInstructionsEditText;
public EditText  flowRateEditText;
public TableLayout summaryTableLayout;
public Button submitButton;
public double density1,enthalpy1,humidityRatio1;
public double density2,enthalpy2,humidityRatio2;
public double condensationRate,refrigeration;
public String status1Message,status2Message;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		submitButton = (Button) findViewById(R.id.Submit);
		summaryTableLayout = (TableLayout) findViewById(R.id.summary);
		outputTextView = (TextView) findViewById(R.id.Out1Text);
		outputInstructionsTextView = (TextView) findViewById(R.id.Out1);
		instructionsTextView = (TextView) findViewById(R.id.LevelInstruction);

		secondStateInstructionsTextView = (TextView) findViewById(R.id.DryBulb1Instruction);
		thirdStateInstructionsTextView = (TextView) findViewById(R.id.DryBulb2Instruction);
		altitudeEditText = (EditText) findViewById(R.id.Level);
		instructions1EditText= (EditText) findViewById(R.id.DryBulb1);
		thirdstateEditText = (EditText) findViewById(R.id.DryBulb2);
		instructions2EditText =  (EditText) findViewById(R.id.SecondStatus1);
		instructions3EditText =  (EditText) findViewById(R.id.SecondStatus2);
		SecondStateSpinner = (Spinner) findViewById(R.id.SecondStatus1Selection);
		ThirdStateSpinner = (Spinner) findViewById(R.id.SecondStatus2Selection);

		flowRateInstructionsEditText=  (TextView) findViewById(R.id.Flow2Instruction);
		flowRateEditText =  (EditText) findViewById(R.id.Flow2);

		summaryTextView =  (TextView)findViewById(R.id.summaryText);
		summaryTableLayout.setVisibility(View.GONE);
		summaryTextView.setVisibility(View.GONE);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference defaults to "2" (SI). Any value other than "1" or "2" leaves the
		// labels, spinners and submit listener unset.
		String unitType = prefs.getString("units", "2");
		//SI Version

		if(unitType.equals("2")) {

			instructionsTextView.setText("Altitude in mt");

			secondStateInstructionsTextView.setText("DB1 in C");
			thirdStateInstructionsTextView.setText("DB2 in C");
			flowRateInstructionsEditText.setText("Flow in l/s");

			SecondStateSpinner.setOnItemSelectedListener(this);
			List<String> list = new ArrayList<String>();
			list.add("WB1 in C");
			list.add("RH1 in %");
			list.add("DP1 in C");

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, list);

			dataAdapter.setDropDownViewResource(R.layout.spinner);

			SecondStateSpinner.setAdapter(dataAdapter);

			final  SharedPreferences pr = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			// Spinner positions are restored from per-unit keys (…CoolSi / …CoolEn), so SI and US
			// keep separate choices. They are only written back after a successful result.
			int SecondStatus1Position=pr.getInt("SecondStatus1SelectionCoolSi", 0);
			SecondStateSpinner.setSelection(SecondStatus1Position);

			ThirdStateSpinner.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in C");
			list2.add("RH2 in %");
			list2.add("DP2 in C");

			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);

			dataAdapter2.setDropDownViewResource(R.layout.spinner);

			ThirdStateSpinner.setAdapter(dataAdapter2);

			final  SharedPreferences p = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			int SecondStatus2Position=p.getInt("SecondStatus2SelectionCoolSi", 0);
			ThirdStateSpinner.setSelection(SecondStatus2Position);

		}

		if(unitType.equals("1")) {

			instructionsTextView.setText("Altitude in ft");

			secondStateInstructionsTextView.setText("DB1 in F");
			thirdStateInstructionsTextView.setText("DB2 in F");

			flowRateInstructionsEditText.setText("Flow in CFM");

			SecondStateSpinner.setOnItemSelectedListener(this);
			List<String> list = new ArrayList<String>();
			list.add("WB1 in F");
			list.add("RH1 in %");
			list.add("DP1 in F");

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner, list);

			dataAdapter.setDropDownViewResource(R.layout.spinner);

			SecondStateSpinner.setAdapter(dataAdapter);

			final  SharedPreferences pr = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			int SecondStatus1Position=pr.getInt("SecondStatus1SelectionCoolEn", 0);
			SecondStateSpinner.setSelection(SecondStatus1Position);

			ThirdStateSpinner.setOnItemSelectedListener(this);
			List<String> list2 = new ArrayList<String>();
			list2.add("WB2 in F");
			list2.add("RH2 in %");
			list2.add("DP2 in F");

			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
					R.layout.spinner, list2);

			dataAdapter2.setDropDownViewResource(R.layout.spinner);

			ThirdStateSpinner.setAdapter(dataAdapter2);

			final  SharedPreferences p = getSharedPreferences("PREFS",
					Activity.MODE_PRIVATE);

			int SecondStatus2Position=p.getInt("SecondStatus2SelectionCoolEn", 0);
			ThirdStateSpinner.setSelection(SecondStatus2Position);

		}
		// Showing the keyboard is posted with a 100 ms delay so that it happens after the
		// activity's views are set up. If it were called immediately, the keyboard request could
		// be ignored.
		altitudeEditText.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		        InputMethodManager keyboard = (InputMethodManager)
		                getSystemService(INPUT_METHOD_SERVICE);
		        keyboard.showSoftInput(altitudeEditText, 0);
		    }
		}, 100);

		altitudeEditText.addTextChangedListener(inputWatcher);
		instructions1EditText.addTextChangedListener(inputWatcher);
		instructions2EditText.addTextChangedListener(inputWatcher);
		thirdstateEditText.addTextChangedListener(inputWatcher);
		instructions3EditText.addTextChangedListener(inputWatcher);
		flowRateEditText.addTextChangedListener(inputWatcher);

		// A Spinner holds one listener, so this replaces the activity set earlier in onCreate.
		// From here on, a spinner change only hides the result.
		SecondStateSpinner.setOnItemSelectedListener(spinnerListener);
		ThirdStateSpinner.setOnItemSelectedListener(spinnerListener);
		//SI Version
		if(unitType.equals("2")) {

		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Checks the six fields and both spinner selections for null before any value is
				// read.
				if (altitudeEditText.getText() == null
						|| instructions1EditText.getText() == null
						|| SecondStateSpinner.getSelectedItem() == null
						|| instructions2EditText.getText() == null
						|| flowRateEditText.getText() == null
						|| thirdstateEditText.getText() == null
						|| ThirdStateSpinner.getSelectedItem() == null
						|| instructions3EditText.getText() == null) {
					summaryTextView.setVisibility(View.VISIBLE);
					summaryTextView.setText("Invalid data input");
					hideKeyboard(Cool.this);

				} else {

					// The SI branch reads through InputHelper, while the US branch parses the text
					// directly so that it can convert the units.
					double altitude =  InputHelper.readDouble(altitudeEditText);
					double drybulb1=   InputHelper.readDouble(instructions1EditText);
					String secondstate1Type = SecondStateSpinner.getSelectedItem().toString();
					double secondstate1 =   InputHelper.readDouble(instructions2EditText);
					double drybulb2 =   InputHelper.readDouble(thirdstateEditText);
					String secondstate2Type = ThirdStateSpinner.getSelectedItem().toString();
					double secondstate2=   InputHelper.readDouble(instructions3EditText);
					double flow =   InputHelper.readDouble(flowRateEditText);

					// Point 1 must be warmer than point 2 (drybulb1 > drybulb2), and every value
					// must be inside the open ranges given here. If any check fails, the else
					// block at the end reports which one.
					if (altitude>-300 && altitude<8850 && drybulb1>-40 && drybulb1<90 && drybulb2>-40 && drybulb2<90 && flow>0 && flow< 100000 && drybulb1>drybulb2) {

						if (secondstate1Type.equals("WB1 in C") && secondstate1<= drybulb1 ) {

							PsychrometricSolver WBcalc= new PsychrometricSolver();
							double[] arWB = WBcalc.stateFromWetBulb(altitude, drybulb1, secondstate1);
							humidityRatio1 = arWB[2];
							density1 = arWB[4];
							enthalpy1 = arWB[5];

							status1Message="ok";

						}
						if (secondstate1Type.equals("WB1 in C") && secondstate1> drybulb1 ) {

							status1Message="Invalid data input, check WB1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						// RH is accepted from 0.1 to 100 inclusive. The two checks that follow
						// report values below 0.1 and above 100.
						if (secondstate1Type.equals("RH1 in %") && secondstate1 >= 0.1 && secondstate1 <= 100) {

							PsychrometricSolver  RHcalc= new PsychrometricSolver();
							double[] arRH = RHcalc.solveForRelativeHumidity	(altitude,drybulb1,secondstate1);
							humidityRatio1=arRH[2];
							density1 = arRH[4];
							enthalpy1 = arRH[5];

							status1Message="ok";

						}
						if (secondstate1Type.equals("RH1 in %") && secondstate1 < 0.1) {

							status1Message="Invalid data input, check RH1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						if (secondstate1Type.equals("RH1 in %") && secondstate1 > 100) {

							status1Message="Invalid data input, check RH1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText( status1Message);

							hideKeyboard(Cool.this);

						}
						// The dew point must be between -70 and drybulb1. Values of 0 or above go
						// to solveForDewPoint and values below 0 go to solveForDewPointBelowZero.
						if (secondstate1Type.equals("DP1 in C") && secondstate1<=drybulb1 && secondstate1 >= -70) {
							if(secondstate1 >= 0){
								PsychrometricSolver DPcalc= new PsychrometricSolver();
								double[] arDP = DPcalc.solveForDewPoint(altitude, drybulb1, secondstate1);
								humidityRatio1 = arDP[2];
								density1 = arDP[4];
								enthalpy1 = arDP[5];
								status1Message="ok";
							}

							if(secondstate1 < 0){
								PsychrometricSolver DPcalcnegative= new PsychrometricSolver();
								double[] ardpn = DPcalcnegative.solveForDewPointBelowZero(altitude, drybulb1, secondstate1);
								humidityRatio1 = ardpn[2];
								density1 = ardpn[4];
								enthalpy1 = ardpn[5];
								status1Message="ok";
							}

						}
						if (secondstate1Type.equals("DP1 in C") && secondstate1> drybulb1 ) {

							status1Message="Invalid data input, check DP1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}
						if (secondstate1Type.equals("DP1 in C") && secondstate1< -70  ) {

							status1Message="Invalid data input, check DP1 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status1Message);
							hideKeyboard(Cool.this);

						}

						// For a WB2 input, condensationRate is the entered wet bulb itself.
						if (secondstate2Type.equals("WB2 in C") && secondstate2<= drybulb2 ) {

							PsychrometricSolver WB2calc= new PsychrometricSolver();
							double[] ar2WB = WB2calc.stateFromWetBulb(altitude, drybulb2, secondstate2);
							humidityRatio2 = ar2WB[2];
							density2 = ar2WB[4];
							enthalpy2 = ar2WB[5];
							condensationRate=secondstate2;
							status2Message="ok";

						}
						if (secondstate2Type.equals("WB2 in C") && secondstate2> drybulb2 ) {

							status2Message="Invalid data input, check WB2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						// The RH2 branch takes condensationRate from index 6 of the result; the
						// DP2 branches take it from index 7.
						if (secondstate2Type.equals("RH2 in %") && secondstate2 >= 0.1 && secondstate2 <= 100) {

							PsychrometricSolver  RH2calc= new PsychrometricSolver();
							double[] arRH2 = RH2calc.solveForRelativeHumidity	(altitude,drybulb2,secondstate2);
							humidityRatio2 = arRH2[2];
							density2 = arRH2[4];
							enthalpy2 = arRH2[5];
							condensationRate=arRH2[6];

							status2Message="ok";
						}

						if (secondstate2Type.equals("RH2 in %") && secondstate2< 0.1) {

							status2Message="Invalid data input, check RH2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						if (secondstate2Type.equals("RH2 in %") && secondstate2> 100) {

							status2Message="Invalid data input, check RH2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);
						}

						if (secondstate2Type.equals("DP2 in C") && secondstate2<= drybulb2 && secondstate2 >= -70) {

							if (secondstate2>= 0){
								PsychrometricSolver DP2calc= new PsychrometricSolver();
								double[] ar2DP = DP2calc.solveForDewPoint(altitude, drybulb2,secondstate2);
								humidityRatio2 = ar2DP[2];
								density2 = ar2DP[4];
								enthalpy2 = ar2DP[5];
								condensationRate=ar2DP[7];

								status2Message="ok";
							}

							if (secondstate2< 0){
								PsychrometricSolver DP2calcnegative= new PsychrometricSolver();
								double[] ardp2n = DP2calcnegative.solveForDewPointBelowZero(altitude, drybulb2,secondstate2);
								humidityRatio2 = ardp2n[2];
								density2 = ardp2n[4];
								enthalpy2 = ardp2n[5];
								condensationRate=ardp2n[7];

								status2Message="ok";
							}
						}

						if (secondstate2Type.equals("DP2 in C") && secondstate2> drybulb2 ) {

							status2Message="Invalid data input, check DP2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText(status2Message);
							hideKeyboard(Cool.this);

						}
						if (secondstate2Type.equals("DP2 in C") && secondstate2<-70) {

							status2Message="Invalid data input, check DP2 value";

							summaryTextView.setVisibility(View.VISIBLE);
							summaryTextView.setText( status2Message);
							hideKeyboard(Cool.this);
						}

						// The humidity, density and enthalpy values are instance fields, so a
						// value from an earlier click stays in place whenever no branch above
						// assigns it on this click. The same holds for status1Message and
						// status2Message.
						if  (density1>0 && density2>0 && humidityRatio1>=0&&humidityRatio2>=0 && status1Message.equals("ok") && status2Message.equals("ok")) {

							// Flow in l/s is divided by 1000 and then by density1. For example,
							// 1000 l/s at density1 1.2 gives 1/1.2 ≈ 0.833.
							double massFlow=flow/1000/density1;

							// Load is mass flow times the enthalpy drop, less the heat carried off
							// by the condensate: condensationRate times 4.184 times the drop in
							// humidity ratio. With massFlow 0.8, enthalpy1 50, enthalpy2 30,
							// condensationRate 10 and humidity ratios 0.010 and 0.008, that is
							// 0.8*(20 - 10*4.184*0.002) = 0.8*19.916 ≈ 15.93.
							refrigeration = massFlow*(enthalpy1-enthalpy2-condensationRate*4.184*(humidityRatio1-humidityRatio2));

							if (refrigeration>0 && enthalpy2<enthalpy1 && humidityRatio2<humidityRatio1) {
								summaryTableLayout.setVisibility(View.VISIBLE);
								outputTextView.setText("Required refrigeration");
								// Display outputs here
								double refrigeration_rounded = Math.round(refrigeration*100);
								TextFormatter.appendRatioToView(
									refrigeration_rounded,
									refrigeration_rounded,
									100.0,
									new StringBuilder(),
									" kw",
									outputInstructionsTextView);
								SharedPreferences.Editor editor9 = getSharedPreferences("PREFS",
										Activity.MODE_PRIVATE).edit();

								// Spinner choices are saved only on a successful result, so a
								// rejected input never changes the restored selection.
								SpinnerPrefs.saveSpinnerPosition(SecondStateSpinner, editor9, "SecondStatus1SelectionCoolSi");

								SharedPreferences.Editor editor10 = getSharedPreferences("PREFS",
										Activity.MODE_PRIVATE).edit();

								SpinnerPrefs.saveSpinnerPosition(ThirdStateSpinner,editor10,"SecondStatus2SelectionCoolSi");

								hideKeyboard(Cool.this);

							}
							// This check and the next run even after a successful display. They
							// only show a message when point 2 does not have lower enthalpy, or
							// lower humidity ratio, than point 1.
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
						else if (  density1>0 && humidityRatio1>0 ){
							// point 2 is valid as well, nothing to report
							if (density2>0 && humidityRatio2>0) {
								// Both points are positive here, so the method returns without
								// writing a message.
								return;
							}

							if   (secondstate2Type.equals("WB2 in C"))  {

								status1Message="Invalid data input, Check WB2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondstate2Type.equals("RH2 in %"))  {

								status1Message="Invalid data input, Check RH2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondstate2Type.equals("DP2 in C"))  {

								status1Message="Invalid data input, Check DP2 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
						}
						else  {

							if   (secondstate1Type.equals("WB1 in C"))  {

								status1Message= "Invalid data input, Check WB1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondstate1Type.equals("RH1 in %"))  {

								status1Message= "Invalid data input, Check RH1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);
							}
							if (secondstate1Type.equals("DP1 in C"))  {

								status1Message="Invalid data input, Check DP1 input";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

						}
					}
					else {

						// The checks run in sequence and each overwrites status1Message, so only
						// the last failing check is shown. The DB1/DB2 order message therefore
						// takes priority over the range messages.
						if (!(altitude>-300))
						{
							status1Message="Invalid data input, check Altitude value";
						}

						if (!(altitude<8850))
						{
							status1Message="Invalid data input, check Altitude value";
						}
						if (!(drybulb1>-40))
						{
							status1Message="Invalid data input, check DB1 value";
						}

						if (!(drybulb1<90))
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

						if (!(drybulb2>-40))
						{
							status1Message="Invalid data input, check DB2 value";
						}

						if (!(drybulb2<90))
						{
							status1Message="Invalid data input, check DB2 value";
						}

						if (!(drybulb1>drybulb2))
						{
							status1Message="Invalid data input, DB2 should be less than DB1";
						}

						summaryTextView.setVisibility(View.VISIBLE);
						summaryTextView.setText( status1Message);
						hideKeyboard(Cool.this);

					}
				}
			}

		}); }
		//US Version
		if(unitType.equals("1")) {
			submitButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if (altitudeEditText.getText() == null
							|| instructions1EditText.getText() == null
							|| SecondStateSpinner.getSelectedItem() == null
							|| instructions2EditText.getText() == null
							|| flowRateEditText.getText() == null
							|| thirdstateEditText.getText() == null
							|| ThirdStateSpinner.getSelectedItem() == null
							|| instructions3EditText.getText() == null) {
						summaryTextView.setVisibility(View.VISIBLE);
						summaryTextView.setText("Invalid data input");
						hideKeyboard(Cool.this);

					} else {

						// inputs are converted to SI: ft to m, F to C, CFM to l/s
						double altitude= (Double.parseDouble(altitudeEditText.getText().toString()))*0.3048;
						// (F − 32) × 5/9, for example 68 °F → 20 °C. Double.parseDouble throws on
						// text that is not a number; the submit gating in inputWatcher only lets
						// digit strings through.
						double drybulb1= (Double.parseDouble(instructions1EditText.getText().toString())-32)*0.555555555555556;
						String secondstag1Type = SecondStateSpinner.getSelectedItem().toString();
						double secondstate1 =   InputHelper.readDouble(instructions2EditText);
						double drybulb2 = (Double.parseDouble(thirdstateEditText.getText().toString())-32)*0.555555555555556;
						String secondstag2Type = ThirdStateSpinner.getSelectedItem().toString();
						double secondstate2 =   InputHelper.readDouble(instructions3EditText);
						// CFM to l/s, for example 1000 CFM → 471.95 l/s.
						double flow= (Double.parseDouble(flowRateEditText.getText().toString()))*(0.47194745);

						if (altitude>-300 && altitude<8850 && drybulb1>-40 && drybulb1<90 && drybulb2>-40 && drybulb2<90 && flow>0 && flow< 100000 && drybulb1>drybulb2) {

							// The wet bulb and dew point entries are converted to °C before being
							// compared with drybulb1, which is already in °C. RH is a percentage
							// in either unit system and is used as entered.
							if (secondstag1Type.equals("WB1 in F") && (secondstate1 -32)*0.555555555555556<= drybulb1 ) {

								PsychrometricSolver WBcalc= new PsychrometricSolver();
								double[] arWB = WBcalc.stateFromWetBulb(altitude, drybulb1, ((secondstate1 -32)*0.555555555555556));
								humidityRatio1 = arWB[2];
								density1 = arWB[4];
								enthalpy1 = arWB[5];
								status1Message="ok";

							}
							if (secondstag1Type.equals("WB1 in F") && (secondstate1 -32)*0.555555555555556 > drybulb1 ) {

								status1Message="Invalid data input, check WB1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag1Type.equals("RH1 in %") && secondstate1 >= 0.1 && secondstate1 <= 100) {

								PsychrometricSolver  RHcalc= new PsychrometricSolver();
								double[] arRH = RHcalc.solveForRelativeHumidity	(altitude,drybulb1,secondstate1);
								humidityRatio1=arRH[2];
								density1 = arRH[4];
								enthalpy1 = arRH[5];

								status1Message="ok";

							}
							if (secondstag1Type.equals("RH1 in %") && secondstate1 < 0.1) {

								status1Message="Invalid data input, check RH1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag1Type.equals("RH1 in %") && secondstate1 > 100 ) {

								status1Message="Invalid data input, check RH1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag1Type.equals("DP1 in F") && (secondstate1 -32)*0.555555555555556<=drybulb1 && (secondstate1 -32)*0.555555555555556 >= -70) {
								if((secondstate1 -32)*0.555555555555556 >= 0){
									PsychrometricSolver DPcalc= new PsychrometricSolver();
									double[] arDP = DPcalc.solveForDewPoint(altitude, drybulb1,((secondstate1 -32)*0.555555555555556));
									humidityRatio1 = arDP[2];
									density1 = arDP[4];
									enthalpy1 = arDP[5];
									status1Message="ok";
								}

								if((secondstate1 -32)*0.555555555555556 < 0){
									PsychrometricSolver DPcalcnegative= new PsychrometricSolver();
									double[] ardpn = DPcalcnegative.solveForDewPointBelowZero(altitude, drybulb1, ((secondstate1 -32)*0.555555555555556));
									humidityRatio1 = ardpn[2];
									density1 = ardpn[4];
									enthalpy1 = ardpn[5];
									status1Message="ok";
								}

							}
							if (secondstag1Type.equals("DP1 in F") && (secondstate1 -32)*0.555555555555556> drybulb1 ) {

								status1Message="Invalid data input, check DP1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag1Type.equals("DP1 in F") && (secondstate1 -32)*0.555555555555556< -70  ) {

								status1Message="Invalid data input, check DP1 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status1Message);
								hideKeyboard(Cool.this);

							}

							if (secondstag2Type.equals("WB2 in F") && (secondstate2 -32)*0.555555555555556<= drybulb2 ) {

								PsychrometricSolver WB2calc= new PsychrometricSolver();
								double[] ar2WB = WB2calc.stateFromWetBulb(altitude, drybulb2, ((secondstate2 -32)*0.555555555555556));
								humidityRatio2 = ar2WB[2];
								density2 = ar2WB[4];
								enthalpy2 = ar2WB[5];
								condensationRate=(secondstate2 -32)*0.555555555555556;
								status2Message="ok";

							}
							if (secondstag2Type.equals("WB2 in F") && (secondstate2 -32)*0.555555555555556> drybulb2 ) {

								status2Message="Invalid data input, check WB2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag2Type.equals("RH2 in %") && secondstate2 >= 0.1 && secondstate2 <= 100) {

								PsychrometricSolver  RH2calc= new PsychrometricSolver();
								double[] arRH2 = RH2calc.solveForRelativeHumidity	(altitude,drybulb2,secondstate2);
								humidityRatio2 = arRH2[2];
								density2 = arRH2[4];
								enthalpy2 = arRH2[5];
								condensationRate=arRH2[6];

								status2Message="ok";
							}

							if (secondstag2Type.equals("RH2 in %") && secondstate2< 0.1) {

								status2Message="Invalid data input, check RH2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText(status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag2Type.equals("RH2 in %") && secondstate2> 100) {

								status2Message="Invalid data input, check RH2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);
							}

							if (secondstag2Type.equals("DP2 in F") && (secondstate2 -32)*0.555555555555556<= drybulb2 && (secondstate2 -32)*0.555555555555556>= -70) {

								if ((secondstate2 -32)*0.555555555555556>= 0){
									PsychrometricSolver DP2calc= new PsychrometricSolver();
									double[] ar2DP = DP2calc.solveForDewPoint(altitude, drybulb2, ((secondstate2 -32)*0.555555555555556));
									humidityRatio2 = ar2DP[2];
									density2 = ar2DP[4];
									enthalpy2 = ar2DP[5];
									condensationRate=ar2DP[7];
									status2Message="ok";
								}

								if ((secondstate2 -32)*0.555555555555556< 0){
									PsychrometricSolver DP2calcnegative= new PsychrometricSolver();
									double[] ardp2n = DP2calcnegative.solveForDewPointBelowZero(altitude, drybulb2, ((secondstate2 -32)*0.555555555555556));
									humidityRatio2 = ardp2n[2];
									density2 = ardp2n[4];
									enthalpy2 = ardp2n[5];
									condensationRate=ardp2n[7];

									status2Message="ok";
								}
							}

							if (secondstag2Type.equals("DP2 in F") && (secondstate2 -32)*0.555555555555556> drybulb2 ) {

								status2Message="Invalid data input, check DP2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);

							}
							if (secondstag2Type.equals("DP2 in F") && (secondstate2 -32)*0.555555555555556< -70) {

								status2Message="Invalid data input, check DP2 value";

								summaryTextView.setVisibility(View.VISIBLE);
								summaryTextView.setText( status2Message);
								hideKeyboard(Cool.this);
							}

							if  (density1>0 && density2>0 && humidityRatio1>=0&&humidityRatio2>=0 && status1Message.equals("ok") && status2Message.equals("ok")) {

								double massFlow=flow/1000/density1;

								refrigeration = massFlow*(enthalpy1-enthalpy2-condensationRate*4.184*(humidityRatio1-humidityRatio2));

								if (refrigeration>0 && enthalpy2<enthalpy1 && humidityRatio2< humidityRatio1) {
									summaryTableLayout.setVisibility(View.VISIBLE);
									outputTextView.setText("Required refrigeration");
									// Display outputs here
									double refrigeration_rounded = Math.round(refrigeration*3412.1416331279*100);
									TextFormatter.appendRatioToView(
										refrigeration_rounded,
										refrigeration_rounded,
										100.0,
										new StringBuilder(),
										" Btu/h",
										outputInstructionsTextView);
									SharedPreferences.Editor editor9 = getSharedPreferences("PREFS",
											Activity.MODE_PRIVATE).edit();

									SpinnerPrefs.saveSpinnerPosition(SecondStateSpinner, editor9, "SecondStatus1SelectionCoolEn");

									SharedPreferences.Editor editor10 = getSharedPreferences("PREFS",
											Activity.MODE_PRIVATE).edit();

									SpinnerPrefs.saveSpinnerPosition(ThirdStateSpinner,editor10,"SecondStatus2SelectionCoolEn");

									hideKeyboard(Cool.this);

								}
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
							else if (  density1>0 && humidityRatio1>0 ){
								// point 2 is valid as well, nothing to report
								if (density2>=0 && humidityRatio2>=0) {
									// The US branch uses >= 0 here where the SI branch uses > 0,
									// so zero values also return silently.
									return;
								}

								if   (secondstag2Type.equals("WB2 in F"))  {

									status1Message="Invalid data input, Check WB2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondstag2Type.equals("RH2 in %"))  {

									status1Message="Invalid data input, Check RH2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondstag2Type.equals("DP2 in F"))  {

									status1Message="Invalid data input, Check DP2 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}
							}
							else  {

								if   (secondstag1Type.equals("WB1 in F"))  {

									status1Message="Invalid data input, Check WB1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

								if (secondstag1Type.equals("RH1 in %"))  {

									status1Message="Invalid data input, Check RH1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);
								}
								if (secondstag1Type.equals("DP1 in F"))  {

									status1Message="Invalid data input, Check DP1 input";

									summaryTextView.setVisibility(View.VISIBLE);
									summaryTextView.setText(status1Message);
									hideKeyboard(Cool.this);

								}

							}

						}
						else {

							if (!(altitude>-300))
							{
								status1Message="Invalid data input, check Altitude value";
							}

							if (!(altitude<8850))
							{
								status1Message="Invalid data input, check Altitude value";
							}
							if (!(drybulb1>-40))
							{
								status1Message="Invalid data input, check DB1 value";
							}

							if (!(drybulb1<90))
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

							if (!(drybulb2>-40))
							{
								status1Message="Invalid data input, check DB2 value";
							}

							if (!(drybulb2<90))
							{
								status1Message="Invalid data input, check DB2 value";
							}

							if (!(drybulb1>drybulb2))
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

public TextWatcher inputWatcher = new TextWatcher() {
	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

		// Any edit hides the previous result or error, so nothing left on screen belongs to inputs
		// that are no longer shown.
		summaryTableLayout.setVisibility(View.GONE);
		summaryTextView.setVisibility(View.GONE);
		// Submit is enabled only when all six fields are non-empty, match the numeric pattern and
		// are not a bare ".", "-" or "-.", which the pattern alone accepts.
		submitButton.setEnabled(EditTextHelper.getTextLength(altitudeEditText) != 0 && TextChecks.textEquals(altitudeEditText, ".")==false && EditTextHelper.getTextLength(instructions1EditText) != 0 && TextChecks.textEquals(instructions1EditText, ".")==false && EditTextHelper.getTextLength(instructions2EditText) != 0 && TextChecks.textEquals(instructions2EditText, ".")==false && EditTextHelper.getTextLength(thirdstateEditText) != 0 && TextChecks.textEquals(thirdstateEditText, ".")==false && EditTextHelper.getTextLength(instructions3EditText) != 0 && TextChecks.textEquals(instructions3EditText, ".")==false && EditTextHelper.getTextLength(flowRateEditText) != 0 && TextChecks.textEquals(flowRateEditText, ".")==false && EditTextMatcher.matchesPattern(altitudeEditText, "^(-?)[0-9]*\\.?[0-9]*$")   && EditTextMatcher.matchesPattern(instructions1EditText, "^(-?)[0-9]*\\.?[0-9]*$")  && EditTextMatcher.matchesPattern(instructions2EditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(thirdstateEditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(instructions3EditText, "^(-?)[0-9]*\\.?[0-9]*$") && EditTextMatcher.matchesPattern(flowRateEditText, "^(-?)[0-9]*\\.?[0-9]*$") && TextChecks.textEquals(altitudeEditText, "-")==false && TextChecks.textEquals(instructions1EditText, "-")==false && TextChecks.textEquals(instructions2EditText, "-")==false  && TextChecks.textEquals(thirdstateEditText, "-")==false  && TextChecks.textEquals(instructions3EditText, "-")==false  && TextChecks.textEquals(flowRateEditText, "-")==false &&  TextChecks.textEquals(altitudeEditText, "-.")==false && TextChecks.textEquals(instructions1EditText, "-.")== false && TextChecks.textEquals(instructions2EditText, "-.")==false  && TextChecks.textEquals(thirdstateEditText, "-.")==false  && TextChecks.textEquals(instructions3EditText, "-.")==false  && TextChecks.textEquals(flowRateEditText, "-.")==false    );

	}};

	public OnItemSelectedListener spinnerListener = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {
			parent.getItemAtPosition(pos);

			summaryTableLayout.setVisibility(View.GONE);
			summaryTextView.setVisibility(View.GONE);

		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	};

	public void onItemSelected(AdapterView<?> parent, View v, int pos,
			long id) {

	}
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
	/**
	 * Hides the soft keyboard for whichever view has focus. When nothing has focus there is no
	 * window token to use, so it does nothing.
	 */
	public static void hideKeyboard(Cool activity) {
	    View view = activity.getCurrentFocus();
	    if (view != null) {
	        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}

}
