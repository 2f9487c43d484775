/*
 * Extends the colored data set contract with bar spacing, stacking, border and highlight-alpha
 * accessors.
 */
package app.chart;

public interface BarDataSet extends ColoredDataSet {
    float getBarSpace();

    boolean isStacked();

    String[] getStackLabels();

    int getStackSize();

    int getBarBorderColor();

    int getBarBorderWidth();

    int getHighLightAlpha();
}
