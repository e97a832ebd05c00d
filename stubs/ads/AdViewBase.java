package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.AdViewCore;

/**
 * Stand-in for the ads SDK's base banner view: a frame the layout inflates, holding the core
 * that MainActivity's pause, resume and destroy read.
 */
public class AdViewBase extends FrameLayout {
    public final AdViewCore core;

    public AdViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        core = new AdViewCore();
    }
}
