/*
 * Multiplies dp by the screen density and rounds: 3 dp at density 1.5 is 4.5, so 5.
 */
package com.gartatix.ml.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
