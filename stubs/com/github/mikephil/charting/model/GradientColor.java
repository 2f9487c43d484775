package com.github.mikephil.charting.model;

/**
 * Stand-in for MPAndroidChart (not served by the registry): the type app.chart.ChartDataSet names
 * for a data set's gradient colours; the stand-in charts fill with plain colours and use none.
 */
public class GradientColor {
}
