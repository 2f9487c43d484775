package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a labelled series of entries with its
 * colours (entry i gets colour i, the list starting over when it runs out) and the size in dp of
 * the value texts drawn on it. Rounding is the type app.chart.ChartDataSet names; nothing rounds by
 * it.
 */
public class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(100, 181, 246));
    private float valueTextSize = 10f;

    public enum Rounding {
    }

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
