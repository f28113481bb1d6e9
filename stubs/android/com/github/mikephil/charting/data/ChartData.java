/*
 * Stand-in for MPAndroidChart (not served here): a chart's data sets with the style of their
 * value labels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {

    final List<T> dataSets = new ArrayList<>();
    float valueTextSize = 10f;
    int valueTextColor = Color.BLACK;

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
