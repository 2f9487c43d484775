package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Stand-in for MPAndroidChart (not served by the registry): a view that draws the data it is given
 * (PieChart and BarChart say how). The touch flag is kept; the stand-in answers no touch.
 */
public abstract class Chart extends View {
    protected ChartData data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Sets the paint up for a text of the given size in dp and colour. */
    protected Paint textPaint(float size, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(size));
        paint.setColor(color);
        paint.setTextAlign(align);
        return paint;
    }

    /** Draws a text centred on (x, y). */
    protected void drawCentered(Canvas canvas, String text, float x, float y, float size, int color) {
        Paint p = textPaint(size, color, Paint.Align.CENTER);
        canvas.drawText(text, x, y - (p.ascent() + p.descent()) / 2, p);
    }
}
