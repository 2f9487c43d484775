package app.ui.util;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import app.resources2.ThemeIds;

/**
 * Numbers and durations as the screens show them. Durations are in minutes.
 */
public abstract class TextFormatter {

    /**
     * Counts in short form: below 1000 as they are, then thousands and millions with one decimal,
     * for example 1234 gives "1.2K" and 2000000 gives "2M".
     */
    public static String format(int count) {
        if (Math.abs(count) < 1000) {
            return String.valueOf(count);
        }
        boolean millions = Math.abs(count) >= 1000000;
        String value = String.format(Locale.US, "%.1f", count / (millions ? 1000000f : 1000f));
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + (millions ? "M" : "K");
    }

    public static String formatShort(int count) {
        return format(count);
    }

    /** Counts in full, with grouping: 12345 gives "12,345" in English. */
    public static String formatNumber(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }

    public static String formatCount(int count) {
        return formatNumber(count);
    }

    /** Whole hours of a number of minutes; none counts as 0. */
    public static String formatHours(Long minutes) {
        return formatNumber(minutes == null ? 0 : minutes / 60);
    }

    /** Minutes as days, hours and minutes, for example 1565 gives "1d 2h 5m". */
    public static String formatTime(Long minutes) {
        long total = minutes == null ? 0 : minutes;
        long days = total / 1440;
        long hours = total % 1440 / 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("d ");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("h ");
        }
        return text.append(total % 60).append('m').toString();
    }

    /** A runtime in minutes as "125 min"; null when there is none. */
    public static String formatRuntime(Context context, Integer runtime) {
        return runtime == null ? null : context.getString(ThemeIds.runtimeFormat, String.valueOf(runtime));
    }

    /** Makes the links already put in the text open when tapped. */
    public static void formatLinks(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
