// Stand-in for MPAndroidChart (not served): the chart legend; this chart draws none, it only keeps
// the flag.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public enum LegendForm {
        DEFAULT
    }
}
