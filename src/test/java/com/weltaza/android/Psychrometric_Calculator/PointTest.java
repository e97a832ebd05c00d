package com.weltaza.android.Psychrometric_Calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointTest {
    @Test
    public void siWetBulb() {
        Point point = Robolectric.buildActivity(Point.class).setup().get();
        Button submit = point.findViewById(R.id.Submit);
        assertFalse(submit.isEnabled());
        ((EditText) point.findViewById(R.id.Level)).setText("0");
        ((EditText) point.findViewById(R.id.DryBulb)).setText("25");
        ((EditText) point.findViewById(R.id.SecondStatus)).setText("17.9");
        submit.performClick();
        for (int id : new int[]{R.id.Out1, R.id.Out2, R.id.Out3, R.id.Out4, R.id.Out5, R.id.Out6, R.id.Out7, R.id.Out8, R.id.summaryText}) {
            System.out.println(((TextView) point.findViewById(id)).getText());
        }
    }
}
