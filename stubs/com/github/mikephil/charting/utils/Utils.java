// Stand-in for MPAndroidChart (not served): size conversion and the default value formatter.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class Utils {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static ValueFormatter getDefaultValueFormatter() {
        return DEFAULT_FORMATTER;
    }
}
