package app.velrimex;

import android.content.SharedPreferences;
import android.widget.Spinner;

public final class SpinnerPrefs {
    /**
     * Saves the currently selected spinner position to SharedPreferences.
     *
     * @param spinner the Spinner whose selection to read
     * @param editor  the SharedPreferences.Editor to write into
     * @param key     the preference key to store the position under
     */
    public static void saveSpinnerPosition(Spinner spinner, SharedPreferences.Editor editor, String key) {
        // apply() writes asynchronously and never reports failure to the caller.
        editor.putInt(key, spinner.getSelectedItemPosition()).apply();
    }
}
