package app.velrimex;

import android.widget.TextView;

public final class TextFormatter {
    /** Returns the length of value ("null" when null) plus the given offset. */
    public static int lengthWithOffset(String value, int offset) {
        // String.valueOf turns null into "null", so null counts as 4.
        return String.valueOf(value).length() + offset;
    }

    /** Computes value/divisor, appends it and suffix to sb, and sets the result as tv text. */
    public static void appendRatioToView(double unused, double value, double divisor, StringBuilder sb, String suffix, TextView tv) {
        // The first argument is not used. When divisor is 0 the quotient is Infinity or NaN.
        double ratio = value / divisor;
        sb.append(ratio).append(suffix);
        tv.setText(sb.toString());
    }
}
