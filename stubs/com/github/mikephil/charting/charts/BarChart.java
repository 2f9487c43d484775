/*
 * Draws the bars of the data handed to Chart.setData, working out the ranges and axis label
 * positions afresh in every onDraw. It answers no touch and draws no legend or description text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a bar per entry, centred on its x,
 * the bar width wide and as high as its value, in its data set's colours, with the value written
 * above it. The value range starts at zero. The x axis is drawn below the bars, the left and right
 * axes beside them, each with its enabled, axis line, grid line and label settings, text size and
 * colour. With fit bars on, the outer bars are shown whole.
 */
public class BarChart extends Chart {
    private static final int LINE_COLOR = Color.GRAY;
    private static final int GRID_COLOR = Color.LTGRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean fitBars;
    private final RectF content = new RectF();
    private final RectF bar = new RectF();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no bar data, or with data sets that hold no entries, nothing is drawn, whereas
        // MPAndroidChart writes its no-data text in the view.
        if (!(data instanceof BarData)) {
            return;
        }
        float barWidth = ((BarData) data).getBarWidth();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        float valueTextSize = 0;
        for (DataSet<?> set : data.getDataSets()) {
            valueTextSize = Math.max(valueTextSize, set.getValueTextSize());
            for (Entry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // The value range always spans zero and the data, with no space left over, whereas
        // MPAndroidChart's value axes by default leave ten percent of the range free above and
        // below the data.
        if (maxY == minY) {
            maxY = minY + 1;
        }
        float pad = fitBars ? barWidth / 2 : 0;
        minX -= pad;
        maxX += pad;
        if (maxX == minX) {
            maxX = minX + 1;
        }

        content.set(getPaddingLeft() + labelsWidth(axisLeft, minY, maxY),
                getPaddingTop() + dp(valueTextSize) * 1.5f,
                getWidth() - getPaddingRight() - labelsWidth(axisRight, minY, maxY),
                getHeight() - getPaddingBottom()
                        - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 1.5f : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float scaleX = content.width() / (maxX - minX);
        float scaleY = content.height() / (maxY - minY);

        paint.setStrokeWidth(dp(1));
        drawYAxis(canvas, axisLeft, true, minY, maxY);
        drawYAxis(canvas, axisRight, false, minY, maxY);
        if (xAxis.isEnabled()) {
            for (float v : xAxis.getLabelValues(minX, maxX)) {
                float x = content.left + (v - minX) * scaleX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(GRID_COLOR);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    drawCentered(canvas, xAxis.getValueFormatter().getFormattedValue(v), x,
                            content.bottom + dp(xAxis.getTextSize()) * 0.8f, xAxis.getTextSize(), xAxis.getTextColor());
                }
            }
        }

        ValueFormatter formatter = data.getValueFormatter();
        float zero = content.bottom + minY * scaleY;
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, content.bottom);
        for (DataSet<?> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float x = content.left + (entry.getX() - minX) * scaleX;
                float y = content.bottom - (entry.getY() - minY) * scaleY;
                bar.set(x - barWidth / 2 * scaleX, Math.min(y, zero), x + barWidth / 2 * scaleX, Math.max(y, zero));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                textPaint(set.getValueTextSize(), data.getValueTextColor(), Paint.Align.CENTER);
                // Each value is written above bar.top even for a negative bar, where
                // MPAndroidChart writes it below the bar.
                canvas.drawText(formatter.getFormattedValue(entry.getY()), x, bar.top - dp(2), paint);
            }
        }
        canvas.restore();

        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(LINE_COLOR);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private float labelsWidth(YAxis axis, float min, float max) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        float width = 0;
        textPaint(axis.getTextSize(), axis.getTextColor(), Paint.Align.LEFT);
        for (float v : axis.getLabelValues(min, max)) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width + dp(4);
    }

    /** Draws a value axis beside the bars: its grid lines across them, its line and its labels. */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide, float minY, float maxY) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = leftSide ? content.left : content.right;
        float scaleY = content.height() / (maxY - minY);
        for (float v : axis.getLabelValues(minY, maxY)) {
            float y = content.bottom - (v - minY) * scaleY;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                Paint p = textPaint(axis.getTextSize(), axis.getTextColor(), leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x + (leftSide ? -dp(2) : dp(2)),
                        y - (p.ascent() + p.descent()) / 2, p);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(LINE_COLOR);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }
}
