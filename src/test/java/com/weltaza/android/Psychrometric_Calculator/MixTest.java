/*
 * Drives the Mix screen, which combines two air streams, each given by dry bulb, wet bulb and
 * flow, in SI and imperial units. The tests pin the ten output texts, a cold case whose dew point
 * falls below freezing, and a separate message for each stream whose wet bulb exceeds its dry
 * bulb.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static com.weltaza.android.Psychrometric_Calculator.R.id.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixTest {
    private static Screen<Mix> mix(String units, String db1, String wb1, String flow1, String db2, String wb2, String flow2) {
        return Screen.open(Mix.class, units).type(Level, "0").type(DryBulb1, db1).type(SecondStatus1, wb1)
                .type(Flow1, flow1).type(DryBulb2, db2).type(SecondStatus2, wb2).type(Flow2, flow2).submit();
    }

    @Test
    public void siMixesTwoStreams() {
        // The mixed flow is 1000 + 500 = 1500 l/s, and the mixed dry bulb of 26.59 c lies between
        // 20 and 30, nearer the larger 30 C stream.
        assertEquals("26.59 c|19.81 c|3.48 kpa|11.68 gw/kgda|1.87 kPa|0.87 m3/kg|56.55 kJ/kg|53.64 %|16.45 c|1500.0 l/s",
                mix("2", "30", "22", "1000", "20", "15", "500").texts(Out1, Out2, Out3, Out4, Out5, Out6, Out7, Out8, Out9, Out10));
    }

    @Test
    public void coldDryOutdoorAirGivesADewPointBelowFreezing() {
        // Mixing 5 C outdoor air with 22 C air gives 3.15 c and a dew point of -8.78 c.
        assertEquals("3.15 c|1.78 gw/kgda|-8.78 c", mix("2", "5", "-1", "1000", "22", "10", "500").texts(Out2, Out4, Out9));
    }

    @Test
    public void siRejectsAWetBulbAboveTheDryBulb() {
        assertEquals("Invalid data input, Check WB2 input", mix("2", "30", "22", "1000", "20", "25", "500").text(summaryText));
    }

    @Test
    public void imperialMixesTwoStreams() {
        Screen<Mix> screen = mix("1", "86", "71.6", "2000", "68", "59", "1000");
        assertEquals("Flow1 in CFM", screen.text(Flow1Instruction));
        // The same temperatures as the SI case in F, with flows adding to 2000 + 1000 = 3000 CFM.
        assertEquals("79.87 F|81.79 grw/lbda|32.0 Btu/lb|3000.0 CFM", screen.texts(Out1, Out4, Out7, Out10));
    }

    @Test
    public void imperialRejectsEachStreamWithItsOwnMessage() {
        // 90 above 86 fails stream 1, and 80 above 68 fails stream 2, each with its own message.
        assertEquals("Invalid data input, Check WB1 input", mix("1", "86", "90", "2000", "68", "59", "1000").text(summaryText));
        assertEquals("Invalid data input, Check WB2 input", mix("1", "86", "71.6", "2000", "68", "80", "1000").text(summaryText));
    }
}
