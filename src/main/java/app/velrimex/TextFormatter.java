package app.velrimex;

import android.widget.TextView;

public final class TextFormatter {
    /** Returns the length of value ("null" when null) plus the given offset. */
    public static int lengthWithOffset(String value, int str) {
        // String.valueOf turns null into "null", so null counts as 4.
        return String.valueOf(value).length() + str;
    }

    /** Computes b/i, appends it and str to sb, and sets the result as tv text. */
    public static void appendRatioToView(double a, double b, double i, StringBuilder sb, String str, TextView tv) {
        // Argument a is ignored. When i is 0 the quotient is Infinity or NaN.
        double a1 = b / i;
        sb.append(a1).append(str);
        tv.setText(sb.toString());
    }
}
