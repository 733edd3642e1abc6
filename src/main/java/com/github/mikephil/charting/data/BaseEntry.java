package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Base entry class.
 *
 */
public abstract class BaseEntry {

    /** the x value */
    private float x = 0f;

    /**
     * Any object a caller attaches to this entry; this class only stores and returns it.
     */
    private Object data = null;

    public BaseEntry () {
    }

    /**
     *
     * @param x the x value
     */
    public BaseEntry(float x) {
        this.x = x;
    }



    /**
     * Returns the x value of this Entry object.
     */
    public float getX() {
        return x;
    }


    /**
     * sets the x value
     */
    public void setX(float x) {
        this.x = x;
    }
    /**
     * Private, and returned by getIcon.
     */
    private Drawable icon = null;

    /**
     * returns the Object that was set to this entry
     */
    public Object getData() {
        return data;
    }

    /**
     * sets a new data object for this entry
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns the icon drawable object that was set to this entry.
     */
    public Drawable getIcon() {
        return icon;
    }

}
