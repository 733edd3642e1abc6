// Stand-in for MPAndroidChart (not served): a highlighted value (its x, for a pie the slice index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
