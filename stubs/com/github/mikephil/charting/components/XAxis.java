package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a bar chart's x axis, drawn below the
 * bars.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
