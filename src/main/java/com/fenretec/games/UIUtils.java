/*
 * Reads the display metrics to give the screen's width in dp and its pixel density.
 */
package com.fenretec.games;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    /** The screen width in dp. */
    static public float getScreenWidthDp(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /** The display density: pixels per dp. */
    static public float getScale(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }
}
