/*
 * Stand-in for MPAndroidChart (not served here): the chart's description text. The app only
 * clears it (setDescription(null)), which draws no description.
 */
package com.github.mikephil.charting.components;

public class Description {
}
