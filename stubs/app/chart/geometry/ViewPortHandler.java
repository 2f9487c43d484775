package app.chart.geometry;

import android.graphics.Matrix;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler (not served by the registry): the chart's size,
 * the offsets of its content area from each edge, and the touch matrix (zoom and drag) that
 * Transformer applies between value and offset mapping.
 */
public class ViewPortHandler {

    private final Matrix touchMatrix = new Matrix();
    private final float chartWidth;
    private final float chartHeight;
    private final float offsetLeft;
    private final float offsetTop;
    private final float offsetRight;
    private final float offsetBottom;

    public ViewPortHandler(float chartWidth, float chartHeight, float offsetLeft, float offsetTop,
                           float offsetRight, float offsetBottom) {
        this.chartWidth = chartWidth;
        this.chartHeight = chartHeight;
        this.offsetLeft = offsetLeft;
        this.offsetTop = offsetTop;
        this.offsetRight = offsetRight;
        this.offsetBottom = offsetBottom;
    }

    public float offsetLeft() {
        return offsetLeft;
    }

    public float offsetTop() {
        return offsetTop;
    }

    public float offsetBottom() {
        return offsetBottom;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float contentWidth() {
        return chartWidth - offsetLeft - offsetRight;
    }

    public float contentHeight() {
        return chartHeight - offsetTop - offsetBottom;
    }

    public Matrix getTouchMatrix() {
        return touchMatrix;
    }
}
