package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list layout with an empty view. The views are final and assigned once, from the array
 * the subclass maps.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    // views
    public final LinearLayout linearLayout;
    public final View emptyView;
    public final RecyclerView recyclerView;

    /**
     * This constructor should be called from subclasses only.
     *
     * @param root                   The descendant view that serves as the root of the hierarchy.
     * @param localFieldCount        The maximum number of observable fields on which observable callback listeners will
     *                               be registered.
     */
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout linearLayout
            , View emptyView
            , RecyclerView recyclerView
    ) {
        // localFieldCount sizes the observable registrations. Each subclass passes its own count.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

}
