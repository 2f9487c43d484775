package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): the bars of a bar chart.
 */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
