package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a slice's value with one decimal,
 * followed by " %" when its pie chart shows percentages.
 */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
