package app.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.sylera.raf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Content types and the labels built from them. Content types 0, 1 and 2 are movie, serie and
 * book, named in the API's paths by TYPE_KEYS.
 */
public abstract class BindingComponent {

    private static final String[] TYPE_KEYS = {"movie", "serie", "book"};

    /** The path segment of a content type, for example 1 gives "serie". */
    public static String toTypeKey(int type) {
        return TYPE_KEYS[type];
    }

    public static String getApiPath(Integer contentType) {
        return toTypeKey(contentType);
    }

    /** An item's content type as a message carries it: 2, 3 and 4 for movie, serie and book. */
    public static int getContentTypeCode(Integer contentType) {
        return contentType + 2;
    }

    /** An activity label for a log type, with the detail where the type shows one; null for an unknown type. */
    public static String formatLabel(String label, String detail, int type, Context context) {
        return format(context, R.array.label_formats, type, label, detail, null);
    }

    /** As formatLabel, with the detail shown, and the aka after it when there is one. */
    public static String formatLabelWithDetail(String label, String detail, String aka, int type, Context context) {
        int formats = aka == null ? R.array.label_detail_formats : R.array.label_detail_aka_formats;
        return format(context, formats, type, label, detail, aka);
    }

    private static String format(Context context, int formats, int type, String label, String detail, String aka) {
        String[] array = context.getResources().getStringArray(formats);
        // The post logs 100-102 follow the 19 activity types.
        type = type >= 100 ? type - 81 : type;
        return type < 0 || type >= array.length ? null : String.format(array[type], label, detail, aka);
    }

    /** The date, the number of seasons and the runtime that are there, joined by " · ". */
    public static String formatDetails(Context context, String date, int seasons, int duration) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(date)) {
            parts.add(date);
        }
        if (seasons > 0) {
            parts.add(context.getResources().getQuantityString(R.plurals.seasons, seasons, seasons));
        }
        if (duration > 0) {
            parts.add(TextFormatter.formatRuntime(context, duration));
        }
        return TextUtils.join(" · ", parts);
    }
}
