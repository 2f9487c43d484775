/*
 * Extends the chart series contract with line settings: cubic smoothing, fill drawing with its
 * alpha and direction, highlight width and alpha, and circle holes.
 */
package app.chart;

import com.github.mikephil.charting.data.PieDataSet;

public interface LineDataSet extends ChartDataSet {

    float getCubicIntensity();

    float getHighlightLineWidth();

    boolean isDrawFilled();

    int getFillAlpha();

    float getFillLineWidth();

    float getHighLightAlpha2();

    PieDataSet.ValuePosition getFillFormatter();

    float getLineWidthScale();

    PieDataSet.ValuePosition getFillDirection();

    boolean isDrawCubic();

    float getCircleHoleRadius();

    boolean isDrawCircleHole();

}
