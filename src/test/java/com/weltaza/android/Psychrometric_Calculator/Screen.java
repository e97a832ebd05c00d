package com.weltaza.android.Psychrometric_Calculator;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives a calculator screen as a person would: units, fields, spinner entries, Submit. */
final class Screen<T extends Activity> {
    final T activity;

    private Screen(T activity) {
        this.activity = activity;
    }

    /** Opens the screen with the "units" preference set as the settings screen stores it. */
    static <T extends Activity> Screen<T> open(Class<T> type, String units) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("units", units).commit();
        return new Screen<>(Robolectric.buildActivity(type).setup().get());
    }

    Screen<T> type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        return this;
    }

    Screen<T> pick(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        return this;
    }

    Screen<T> submit() {
        activity.findViewById(R.id.Submit).performClick();
        return this;
    }

    boolean submitEnabled() {
        return activity.findViewById(R.id.Submit).isEnabled();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the given views, each trimmed, joined by "|". */
    String texts(int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            all.append(all.length() == 0 ? "" : "|").append(text(id).trim());
        }
        return all.toString();
    }
}
