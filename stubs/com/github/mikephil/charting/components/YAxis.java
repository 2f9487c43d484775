package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a bar chart's left or right value axis.
 * AxisDependency is the type app.chart.ChartDataSet names; nothing picks a side by it.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
    }
}
