// Stand-in for MPAndroidChart (not served): a point (icon offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
