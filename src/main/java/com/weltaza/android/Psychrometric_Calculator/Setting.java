package com.weltaza.android.Psychrometric_Calculator;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import base.SolverBase;

/**
 * Settings screen. Its one list preference, "units", is kept in the default shared preferences,
 * where the calculators read it when they open: "1" imperial (ft, F), "2" SI (m, C).
 */
public class Setting extends SolverBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
