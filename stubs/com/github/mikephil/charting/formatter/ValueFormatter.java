package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart (not served by the registry): turns a value into the text a chart
 * draws for it; this one keeps up to two decimals.
 */
public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#.##");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
