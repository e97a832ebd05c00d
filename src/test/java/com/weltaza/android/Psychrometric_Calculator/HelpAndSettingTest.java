/*
 * Checks that the help text starts with its references and states the altitude limits. It also
 * checks that picking imperial in settings stores units "1" in the default shared preferences.
 * After that, a newly opened Heat screen labels its inputs in ft and F.
 */
package com.weltaza.android.Psychrometric_Calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingTest {
    @Test
    public void helpShowsReferencesAndInputLimits() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        String text = ((TextView) help.findViewById(R.id.HelpText)).getText().toString();
        assertTrue(text.startsWith("References:"));
        assertTrue(text.contains("- Altitude should be greater than (-300) meters and less than 8850 meters."));
    }

    @Test
    public void choosingImperialStoresUnitsAndCalculatorsShowFeetAndFahrenheit() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                setting.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.findPreference("units").performClick();
        // Idling the main looper lets the list dialog appear before it is fetched; the same is
        // done after the click so the choice is saved.
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entry 0 of the units list is the one the stored "1" shows to be imperial.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The fallback "2" would come back only if nothing had been stored, so this proves the
        // click was saved.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(setting).getString("units", "2"));

        // The Heat screen is built after the change, since the calculators read the units when
        // they open.
        Heat heat = Robolectric.buildActivity(Heat.class).setup().get();
        assertEquals("Altitude in ft", ((TextView) heat.findViewById(R.id.LevelInstruction)).getText().toString());
        assertEquals("DB1 in F", ((TextView) heat.findViewById(R.id.DryBulb1Instruction)).getText().toString());
    }
}
