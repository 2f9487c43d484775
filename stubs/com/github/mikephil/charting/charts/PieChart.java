/*
 * Draws one pie per onDraw from the first data set only, starting at the top; rotation,
 * highlighting and centre text of MPAndroidChart's pie are left out.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a pie of one data set, each slice as
 * large as its entry's share of the total, in the data set's colours, with the slice space left
 * between slices, a hole and a half-transparent ring around it in the hole colour (radii in percent
 * of the pie's radius), and each slice's value (its percentage, if so set) and label written on it.
 */
public class PieChart extends Chart {
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn here, where MPAndroidChart writes its no-data text.
        if (data == null) {
            return;
        }
        DataSet<?> set = data.getDataSets().get(0);
        List<? extends Entry> entries = set.getEntries();
        float total = 0;
        for (Entry entry : entries) {
            total += entry.getY();
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float gap = set instanceof PieDataSet
                ? (float) Math.toDegrees(dp(((PieDataSet) set).getSliceSpace()) / radius) : 0;
        float angle = 270;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }

        paint.setColor(holeColor);
        paint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);

        ValueFormatter formatter = data.getValueFormatter();
        float textRadius = radius * (1 + holeRadius / 100) / 2;
        float size = set.getValueTextSize();
        angle = 270;
        for (Entry entry : entries) {
            float sweep = entry.getY() / total * 360;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            float value = usePercentValues ? entry.getY() / total * 100 : entry.getY();
            drawCentered(canvas, formatter.getFormattedValue(value), x, y, size, data.getValueTextColor());
            // Entry labels take the value text colour, while MPAndroidChart draws entry labels in
            // white by default.
            if (drawEntryLabels && entry instanceof PieEntry && ((PieEntry) entry).getLabel() != null) {
                drawCentered(canvas, ((PieEntry) entry).getLabel(), x, y + dp(size) * 1.2f, size,
                        data.getValueTextColor());
            }
            angle += sweep;
        }
    }
}
