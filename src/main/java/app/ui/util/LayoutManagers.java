/*
 * Builds the layout managers for RecyclerView lists. Every method here returns a non-reversed
 * LinearLayoutManager, which is vertical unless told otherwise.
 */
package app.ui.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagers {

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        return linear(context);
    }

    public static RecyclerView.LayoutManager linear(Context context) {
        return linear(context, RecyclerView.VERTICAL);
    }

    /**
     * orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1).
     */
    public static RecyclerView.LayoutManager linear(Context context, int orientation) {
        // false keeps the first item at the top or left instead of laying the list out from the
        // end.
        return new LinearLayoutManager(context, orientation, false);
    }
}
