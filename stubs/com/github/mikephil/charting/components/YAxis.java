// Stand-in for MPAndroidChart (not served): the y axis, here only its side (a pie has no axes).
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
