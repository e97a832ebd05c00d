/*
 * Robolectric tests of the Point screen, run through Screen. Each test opens Point with a units
 * preference ("2" shows kpa and c, "1" shows ft and F), types the altitude and the dry bulb, may
 * pick what the second value means, and clicks Submit. It then compares the trimmed result texts,
 * joined by "|".
 */
package com.weltaza.android.Psychrometric_Calculator;

import static com.weltaza.android.Psychrometric_Calculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointTest {
    /**
     * Out1 to Out8 in display order, so texts(RESULTS) reads every result at once.
     */
    private static final int[] RESULTS = {Out1, Out2, Out3, Out4, Out5, Out6, Out7, Out8};

    /**
     * Sets up an SI state at altitude 0 and 25 c; spinner position 0 reads second as wet bulb, 1
     * as relative humidity and 2 as dew point.
     */
    private static Screen<Point> si(int entry, String second) {
        return Screen.open(Point.class, "2").type(Level, "0").type(DryBulb, "25")
                .pick(SecondStatusSelection, entry).type(SecondStatus, second).submit();
    }

    @Test
    public void siWetBulbShowsTheState() {
        assertEquals("101.33 kpa|3.17 kpa|9.89 gw/kgda|1.59 kPa|0.86 m3/kg|50.36 kJ/kg|50.07 %|13.91 c",
                si(0, "17.9").texts(RESULTS));
    }

    @Test
    public void relativeHumidityAndDewPointReachTheSameState() {
        // Feeding back the rounded 50.07 % or 13.91 c lands within 0.01 to 0.02 of the wet-bulb
        // run, hence the shifted last digits; Out7 and Out8 show the two values that were not
        // entered.
        assertEquals("9.9 gw/kgda|50.36 kJ/kg|17.9 c|13.92 c", si(1, "50.07").texts(Out3, Out6, Out7, Out8));
        assertEquals("9.89 gw/kgda|50.35 kJ/kg|50.05 %|17.9 c", si(2, "13.91").texts(Out3, Out6, Out7, Out8));
    }

    @Test
    public void dewPointBelowFreezingShowsItsStateWithoutError() {
        // A dry bulb and a dew point of -10 c make a nearly saturated state, 99.97 %.
        Screen<Point> screen = Screen.open(Point.class, "2").type(Level, "0").type(DryBulb, "-10")
                .pick(SecondStatusSelection, 2).type(SecondStatus, "-10").submit();
        assertEquals("1.6 gw/kgda|99.97 %", screen.texts(Out3, Out7));
        assertEquals(View.GONE, screen.activity.findViewById(summaryText).getVisibility());
    }

    @Test
    public void belowFreezingWetBulbAndDewPointUseTheIceFits() {
        Screen<Point> screen = Screen.open(Point.class, "2").type(Level, "0").type(DryBulb, "5")
                .type(SecondStatus, "-2").submit();
        assertEquals("0.7 gw/kgda|13.11 %|-18.91 c", screen.texts(Out3, Out7, Out8));
        // With relative humidity entered, Out8 holds the dew point; text, unlike texts, does not
        // trim.
        assertEquals("-7.74 c", si(1, "10").text(Out8).trim());
        // The humidity ratio here matches the -10 c dry-bulb case, 1.6 gw/kgda, because both share
        // a -10 c dew point at the same pressure.
        assertEquals("1.6 gw/kgda", si(2, "-10").text(Out3).trim());
    }

    @Test
    public void outOfRangeInputShowsItsMessage() {
        // An altitude of 9000 is refused, so a message is shown instead of results.
        Screen<Point> screen = Screen.open(Point.class, "2").type(Level, "9000").type(DryBulb, "25")
                .type(SecondStatus, "17.9").submit();
        assertEquals("Invalid data input, check Altitude value", screen.text(summaryText));
        assertEquals(View.GONE, screen.activity.findViewById(summary).getVisibility());
    }

    @Test
    public void submitStaysDisabledUntilEveryFieldHoldsANumber() {
        Screen<Point> screen = Screen.open(Point.class, "2").type(Level, "0").type(DryBulb, "25");
        assertFalse(screen.submitEnabled());
        // A lone minus sign does not count as a number.
        screen.type(SecondStatus, "-");
        assertFalse(screen.submitEnabled());
        assertTrue(screen.type(SecondStatus, "17.9").submitEnabled());
    }

    @Test
    public void imperialShowsFeetFahrenheitAndConvertedResults() {
        // 77 F and 64.22 F equal 25 c and 17.9 c, the SI wet-bulb state, so relative humidity
        // stays 50.07 % and 57.04 F equals 13.91 c.
        Screen<Point> screen = Screen.open(Point.class, "1").type(Level, "0").type(DryBulb, "77")
                .type(SecondStatus, "64.22").submit();
        assertEquals("Altitude in ft|DB in F", screen.texts(LevelInstruction, DryBulbInstruction));
        assertEquals("14.7 psia|0.46 psia|69.26 grw/lbda|0.23 psia|13.74 ft3/lb|29.33 Btu/lb|50.07 %|57.04 F",
                screen.texts(RESULTS));
    }

    @Test
    public void imperialBelowFreezingWetBulbAndDewPointUseTheIceFits() {
        // 41 F and 28.4 F equal 5 c and -2 c, so the results match the SI below-freezing run: 0.7
        // gw/kgda and -18.91 c.
        Screen<Point> screen = Screen.open(Point.class, "1").type(Level, "0").type(DryBulb, "41")
                .type(SecondStatus, "28.4").submit();
        assertEquals("4.92 grw/lbda|-2.05 F", screen.texts(Out3, Out8));
        screen = Screen.open(Point.class, "1").type(Level, "0").type(DryBulb, "77")
                .pick(SecondStatusSelection, 1).type(SecondStatus, "10").submit();
        assertEquals("18.06 F", screen.text(Out8).trim());
    }
}
