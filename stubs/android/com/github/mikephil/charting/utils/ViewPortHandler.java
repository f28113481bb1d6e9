/*
 * Stand-in for MPAndroidChart (not served here): the area the chart draws in, handed to value
 * formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
