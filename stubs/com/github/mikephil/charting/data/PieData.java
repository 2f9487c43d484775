package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a pie chart's data, one set of slices.
 */
public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
