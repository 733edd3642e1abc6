// Stand-in for MPAndroidChart (not served): one chart value (x from the project's copy of
// BaseEntry, and y).
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float y;

    public Entry(float x, float y) {
        super(x);
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
