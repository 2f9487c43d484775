/*
 * Declares the contract a chart series exposes: its entries with lookups by index, entry or x
 * value, y bounds and a min/max recalculation over an x range, per-index colors, typeface and
 * legend form, and flags for visibility, highlighting, values, icons and circles. ColoredDataSet,
 * BarDataSet and LineDataSet all build on this type.
 */
package app.chart;

import app.chart.geometry.ParcelablePointF;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface ChartDataSet {

    /**
     * Declared with a raw List, so the element type is not checked at compile time; getEntries is
     * declared the same way.
     */
    List getValues();

    String getLabel();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawValues();

    GradientColor getValueFormatter();

    void setColor(int value);

    YAxis.AxisDependency getAxis();

    float getMinimum();

    ValueFormatter getValueTextStyle();

    int getEntryCount();

    ParcelablePointF getOffset();

    int getColorCount();

    boolean isHighlightEnabled();

    float getYMax();

    Entry getEntryForIndex(int i);

    GradientColor getValueFormatterForIndex(int index);

    float getYMin();

    Entry addEntry(float value, float index, DataSet.Rounding rounding);

    int getColor(int idx);

    Typeface getTypeface();

    boolean isDrawIcons();

    int getEntryIndex(Entry e);

    void setValueTypeface(ValueFormatter tf);

    boolean isVisible();

    float getFormLineWidth();

    int getColorAt(int index);

    float getFormSize();

    List getEntries();

    DashPathEffect getDashPathEffect();

    Entry getEntryForXValue(float xValue, float closestToY);

    void calcMinMax(float fromX, float toX);

    boolean isDrawCircles();

    Legend.LegendForm getMode();

    List getEntriesForXValue(float xValue);

}
