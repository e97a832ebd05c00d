/*
 * Starts the app's launcher activity under Robolectric and prints what is on screen as text. show
 * resolves the launcher activity through the package manager and builds it with the launch intent.
 * It then walks the view tree depth-first, writing one line per visible text view and a banner
 * line for each ad view. MainActivityTest reuses show to check the home screen.
 */
package com.weltaza.android.Psychrometric_Calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AdManagerRemote;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would and prints its screen: mvn -q -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        System.out.print(show());
    }

    /** Opens the manifest's launcher activity; lists each text shown and the banner's state. */
    static String show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves whichever activity the manifest marks as the launcher, so no class has to be
        // named here.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(context, info.name);
        Activity home = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
        StringBuilder screen = new StringBuilder();
        list(home.getWindow().getDecorView(), screen);
        return screen.toString();
    }

    private static void list(View view, StringBuilder screen) {
        // A hidden view and its whole subtree are left out, since isShown also checks every
        // parent.
        if (!view.isShown()) {
            return;
        }
        // The banner line reports whether the ad manager holds a last request; a null manager
        // counts as no ad requested.
        if (view instanceof AdView) {
            AdManagerRemote manager = ((AdView) view).core.manager;
            screen.append("[banner: ").append(manager != null && manager.lastRequest != null
                    ? "ad requested" : "no ad requested").append("]\n");
        } else if (view instanceof TextView) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in index order, so lines follow the order of the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
