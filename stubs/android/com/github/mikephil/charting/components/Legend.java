/*
 * Stand-in for MPAndroidChart (not served here): the chart's legend, drawn by PieChart when
 * enabled.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
