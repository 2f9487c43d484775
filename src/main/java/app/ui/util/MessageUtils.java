package app.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages to the user: a toast where only a context is at hand, a snackbar under a view.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(View view, String message) {
        show(view, message, Snackbar.LENGTH_SHORT);
    }

    /** duration: Snackbar.LENGTH_SHORT (-1), LENGTH_LONG (0) or LENGTH_INDEFINITE (-2), or milliseconds. */
    public static void show(View view, String message, int duration) {
        Snackbar.make(view, message, duration).show();
    }

    /** Shows the snackbar above anchor, for example a bar at the bottom of the screen. */
    public static void show(View view, String message, View anchor) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAnchorView(anchor).show();
    }
}
