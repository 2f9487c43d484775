/*
 * Adds a single fill color accessor to the base chart series contract.
 */
package app.chart;

public interface ColoredDataSet extends ChartDataSet {

    int getFillColor();

}
