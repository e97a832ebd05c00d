package app.velrimex;

import android.widget.EditText;

public final class EditTextMatcher {
    /** Returns true if the EditText's full text matches the given regex pattern. */
    public static boolean matchesPattern(EditText editText, String pattern) {
        // String.matches must match the whole text, not a substring.
        return editText.getText().toString().matches(pattern);
    }
}
