package app.velrimex;

import android.widget.EditText;

public final class EditTextHelper {
    /** Returns the trimmed character count of the text in the given EditText. */
    public static int getTextLength(EditText editText) {
        // Whitespace-only text counts as 0.
        return editText.getText().toString().trim().length();
    }
}
