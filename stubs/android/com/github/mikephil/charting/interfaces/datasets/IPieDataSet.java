/*
 * Stand-in for MPAndroidChart (not served here): what PieChart reads from a pie data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IPieDataSet {

    List<PieEntry> getEntries();

    String getLabel();

    /** The colour of slice i; colours repeat when there are fewer colours than slices. */
    int getColor(int index);

    IValueFormatter getValueFormatter();

    /** Whether the slices show their values. */
    boolean isDrawValuesEnabled();
}
