package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp values to pixels with the display metrics of the given context.
 */
public abstract class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
