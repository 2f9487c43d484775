package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served by the registry): two palettes of five colours that
 * tell slices apart.
 */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(229, 115, 115), Color.rgb(255, 183, 77), Color.rgb(255, 241, 118),
            Color.rgb(129, 199, 132), Color.rgb(100, 181, 246)
    };

    public static final int[] PASTEL_COLORS = {
            Color.rgb(179, 157, 219), Color.rgb(128, 203, 196), Color.rgb(244, 143, 177),
            Color.rgb(188, 170, 164), Color.rgb(197, 225, 165)
    };
}
