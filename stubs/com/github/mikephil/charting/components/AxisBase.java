package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): an axis' settings (axis line, grid
 * lines, labels, about how many labels, their formatter), and the values its labels and grid lines
 * stand at.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setLabelCount(int count) {
        labelCount = count;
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

    /**
     * The multiples of a round step (1, 2 or 5 times a power of ten) from min to max, the step
     * chosen so that there are about labelCount of them.
     */
    public List<Float> getLabelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        double raw = (max - min) / Math.max(1, labelCount);
        if (!(raw > 0)) {
            return values;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10) * magnitude;
        for (long k = (long) Math.ceil(min / step); k * step <= max + step / 1000; k++) {
            values.add((float) (k * step));
        }
        return values;
    }
}
