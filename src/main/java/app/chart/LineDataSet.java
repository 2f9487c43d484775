package app.chart;

import B2.l_2;

/**
 * Line series settings: cubic drawing, fill, circle hole and highlight line.
 */
public interface LineDataSet extends ChartDataSet {

    float getCubicIntensity();

    float getHighlightLineWidth();

    boolean isDrawFilled();

    int getFillAlpha();

    float getFillLineWidth();

    float getHighLightAlpha2();

    l_2.a_2 getFillFormatter();

    float getLineWidthScale();

    l_2.a_2 getFillDirection();

    boolean isDrawCubic();

    float getCircleHoleRadius();

    boolean isDrawCircleHole();

}
