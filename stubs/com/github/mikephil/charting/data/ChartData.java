package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): what a chart is given to draw, its
 * data sets with the formatter and colour of the value texts drawn on them.
 */
public class ChartData {
    private final List<DataSet<?>> dataSets;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;

    public ChartData(DataSet<?>... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<DataSet<?>> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter();
        }
        return valueFormatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
