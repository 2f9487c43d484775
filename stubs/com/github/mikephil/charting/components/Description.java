package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a chart's description. It holds no
 * text, so nothing is drawn for it; its enabled flag is kept.
 */
public class Description extends ComponentBase {
}
