/*
 * Drives the Cool screen through the Screen helper in SI ("2") and imperial ("1") units. Altitude
 * is 0, the entering air is given by dry and wet bulb, and the leaving air by dry bulb plus a
 * second property picked from a list, then the flow. The tests pin the required refrigeration text
 * and the summary messages for bad input.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static com.weltaza.android.Psychrometric_Calculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoolTest {
    /**
     * entry2 is the list position of the second leaving-air property. The error text for entry 0
     * names WB2.
     */
    private static Screen<Cool> cool(String units, String db1, String wb1, String db2, int entry2, String second2, String flow) {
        return Screen.open(Cool.class, units).type(Level, "0").type(DryBulb1, db1).type(SecondStatus1, wb1)
                .type(DryBulb2, db2).pick(SecondStatus2Selection, entry2).type(SecondStatus2, second2).type(Flow2, flow).submit();
    }

    @Test
    public void siWetBulbLoadDoesNotDependOnAnEarlierClick() {
        assertEquals("Required refrigeration|31.16 kw", cool("2", "30", "22", "14", 0, "13", "1000").texts(Out1Text, Out1));
        // Entry 1 with 89.59 is expected to give the same 31.16 kw as wet bulb 13. The last check
        // shows that switching back on the same screen and submitting again also gives it.
        Screen<Cool> screen = cool("2", "30", "22", "14", 1, "89.59", "1000");
        assertEquals("31.16 kw", screen.text(Out1));
        assertEquals("31.16 kw", screen.pick(SecondStatus2Selection, 0).type(SecondStatus2, "13").submit().text(Out1));
    }

    @Test
    public void siTakesDecimalAndNegativeInput() {
        // Left unsubmitted so the button state can be checked with a negative value under entry 2
        // and a decimal flow.
        Screen<Cool> screen = Screen.open(Cool.class, "2").type(Level, "0").type(DryBulb1, "30").type(SecondStatus1, "22")
                .type(DryBulb2, "14").pick(SecondStatus2Selection, 2).type(SecondStatus2, "-1").type(Flow2, "1000.5");
        assertTrue(screen.submitEnabled());
        assertEquals("46.81 kw", screen.submit().text(Out1));
    }

    @Test
    public void siRejectsASecondPointWarmerThanTheFirst() {
        // Cooling needs DB2 below DB1, so 35 against 30 is rejected in the summary text.
        assertEquals("Invalid data input, DB2 should be less than DB1", cool("2", "30", "22", "35", 0, "13", "1000").text(summaryText));
    }

    @Test
    public void imperialCoolsInBtuPerHour() {
        Screen<Cool> screen = cool("1", "86", "71.6", "57.2", 0, "55.4", "2000");
        assertEquals("DB2 in F", screen.text(DryBulb2Instruction));
        // 86, 71.6, 57.2 and 55.4 F equal 30, 22, 14 and 13 C, the SI inputs above, but flow and
        // result are in imperial units.
        assertEquals("Required refrigeration|100366.15 Btu/h", screen.texts(Out1Text, Out1));
    }

    @Test
    public void imperialRejectsAWetBulbAboveTheDryBulb() {
        assertEquals("Invalid data input, check WB2 value", cool("1", "86", "71.6", "57.2", 0, "60", "2000").text(summaryText));
    }
}
