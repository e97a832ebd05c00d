/*
 * Drives the Heat screen in SI and imperial units: entering air by dry bulb, wet bulb and flow,
 * then a leaving dry bulb. Warmer leaving air is reported as a rate of heat and cooler leaving air
 * as refrigeration. Bad input shows a message in the summary.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static com.weltaza.android.Psychrometric_Calculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeatTest {
    private static Screen<Heat> heat(String units, String db1, String wb1, String flow, String db2) {
        return Screen.open(Heat.class, units).type(Level, "0").type(DryBulb1, db1).type(SecondStatus1, wb1)
                .type(Flow1, flow).type(DryBulb2, db2).submit();
    }

    @Test
    public void siHeatsAndCools() {
        assertEquals("Required rate of heat|12.14 kw", heat("2", "20", "15", "1000", "30").texts(Out1Text, Out1));
        // Going from 30 down to 25 C switches the heading to refrigeration.
        assertEquals("Required refrigeration|5.87 kw", heat("2", "30", "20", "1000", "25").texts(Out1Text, Out1));
    }

    @Test
    public void siCoolingBelowADewPointUnderFreezingIsNotSensible() {
        // Uses entry 1 of the second property list with 10, and cooling to -12 C is expected to be
        // reported as not sensible cooling.
        Screen<Heat> screen = Screen.open(Heat.class, "2").type(Level, "0").type(DryBulb1, "20")
                .pick(SecondStatus1Selection, 1).type(SecondStatus1, "10").type(Flow1, "1000").type(DryBulb2, "-12").submit();
        assertTrue(screen.text(summaryText).startsWith("This process is not sensible cooling"));
    }

    @Test
    public void siRejectsAWetBulbAboveTheDryBulb() {
        assertEquals("Invalid data input, Check WB1 input", heat("2", "20", "25", "1000", "30").text(summaryText));
    }

    @Test
    public void imperialHeatsInBtuPerHour() {
        Screen<Heat> screen = heat("1", "68", "59", "2000", "86");
        assertEquals("Flow in CFM", screen.text(Flow1Instruction));
        assertEquals("Required rate of heat|39094.34 Btu/h", screen.texts(Out1Text, Out1));
    }

    @Test
    public void imperialRejectsAnOutOfRangeFlow() {
        // A flow of 2,000,000 CFM is rejected, while 2000 in the case above passes.
        assertEquals("Invalid data input, check Flow rate value", heat("1", "68", "59", "2000000", "86").text(summaryText));
    }
}
