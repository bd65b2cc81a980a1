/*
 * Sets the app theme on an activity after reading the configuration's night-mode bits. Both
 * branches set the same style, so the result does not depend on night mode.
 */
package com.elneto.PINGALAX.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.elneto.PINGALAX.R;

public class ThemeUtils {

    public static void applyTheme(Activity activity) {
        if (isNightModeEnabled(activity)) {
            activity.setTheme(R.style.Theme_AndroidPINGALAXapp);
        } else {
            activity.setTheme(R.style.Theme_AndroidPINGALAXapp);
        }
    }

    private static boolean isNightModeEnabled(Context context) {
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the type bits. Only
        // UI_MODE_NIGHT_YES counts as night, and an undefined mode is treated as off.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
