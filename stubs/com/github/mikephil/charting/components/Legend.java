package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a chart's legend. Its enabled flag is
 * kept; the stand-in charts draw no legend (the app turns it off and lists the colours itself).
 * LegendForm is the type app.chart.ChartDataSet names; nothing picks a form.
 */
public class Legend extends ComponentBase {
    public enum LegendForm {
    }
}
