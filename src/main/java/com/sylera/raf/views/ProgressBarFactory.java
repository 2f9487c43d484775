/*
 * Builds a small gray indeterminate spinner to add to a layout at runtime; the class is abstract
 * and is used only through its static method.
 */
package com.sylera.raf.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import util.DimensionUtils;

public abstract class ProgressBarFactory {
    /**
     * Each call returns a new bar, 42 dp square through LinearLayout params, with 12 dp of right
     * padding.
     */
    public static ProgressBar createProgressBar(Context context) {
        ProgressBar pb = new ProgressBar(context);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(context, 42),
                        DimensionUtils.dpToPx(context, 42)
                );

        pb.setLayoutParams(params);
        // Gray tint drawn with SRC_ATOP over the spinning drawable, so only its shape takes the
        // color.
        pb.setIndeterminateTintList(ColorStateList.valueOf(
                ContextCompat.getColor(context, android.R.color.darker_gray)));
        pb.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        pb.setPadding(0, 0, DimensionUtils.dpToPx(context, 12), 0);
        return pb;
    }
}
