package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served by the registry): what every chart part has, an enabled
 * flag, a text size in dp and a text colour, read by the charts when they draw the part.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
