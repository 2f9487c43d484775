package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a bar chart's data and the width of a
 * bar in x units.
 */
public class BarData extends ChartData {
    private float barWidth = 0.8f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
