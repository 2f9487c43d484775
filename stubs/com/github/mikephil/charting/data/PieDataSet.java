package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): the slices of a pie and the space in dp
 * left between two slices. ValuePosition is the type app.chart.LineDataSet names; nothing places a
 * value by it.
 */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;

    public enum ValuePosition {
    }

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
