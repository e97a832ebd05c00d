package app.core;

import android.widget.EditText;

public final class TextChecks {
    /** Returns true when the field's whole text equals the given string. */
    public static boolean textEquals(EditText editText, String text) {
        return editText.getText().toString().equals(text);
    }
}
