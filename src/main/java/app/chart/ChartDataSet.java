package app.chart;

import A2.e_2;
import A2.h_2;

import B2.i_2;
import B2.j_2;

import C2.d_2;

import H2.a_2;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

/**
 * Read and style access to one chart series. Entries can be looked up by index, by x value, or by
 * x with closestToY to choose between candidates. calcMinMax takes an x range from fromX to toX.
 */
public interface ChartDataSet {

    List getValues();

    String getLabel();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawValues();

    a_2 getValueFormatter();

    void setColor(int value);

    h_2.a_2 getAxis();

    float getMinimum();

    d_2 getValueTextStyle();

    int getEntryCount();

    J2.d_2 getOffset();

    int getColorCount();

    boolean isHighlightEnabled();

    float getYMax();

    j_2 getEntryForIndex(int i);

    a_2 getValueFormatterForIndex(int index);

    float getYMin();

    j_2 addEntry(float value, float index, i_2.a_2 rounding);

    int getColor(int idx);

    Typeface getTypeface();

    boolean isDrawIcons();

    int getEntryIndex(j_2 e);

    void setValueTypeface(d_2 tf);

    boolean isVisible();

    float getFormLineWidth();

    int getColorAt(int index);

    float getFormSize();

    List getEntries();

    DashPathEffect getDashPathEffect();

    j_2 getEntryForXValue(float xValue, float closestToY);

    void calcMinMax(float fromX, float toX);

    boolean isDrawCircles();

    e_2.c_2 getMode();

    List getEntriesForXValue(float xValue);

}
