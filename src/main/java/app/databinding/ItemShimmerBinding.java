/*
 * Declares the binding for an item card. The card is split into header, body, footer and action
 * rows and has title, price, status and watched text views. A ShimmerFrameLayout draws a loading
 * shimmer over its content. Two bindable variables, an ItemDetailBase view model and an Item, are
 * set through abstract setters that a subclass implements. The class has no inflate methods, so
 * instances come only from subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.base.Item;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.detail.ItemDetailBase;

public abstract class ItemShimmerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout body;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final LinearLayout actions;
    @NonNull
    public final TextView title;
    /**
     * A ShimmerFrameLayout from the Facebook Shimmer library, which animates a shimmer across the
     * views it wraps.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final TextView watchedView;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView status;
    @Bindable
    protected ItemDetailBase mViewModel;
    @Bindable
    protected Item mItem;

    /**
     * Views are matched by position, so swapping two arguments of the same type, such as two
     * LinearLayouts or two TextViews, still compiles but binds the wrong view to each field.
     */
    protected ItemShimmerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout header
        , LinearLayout body
        , LinearLayout footer
        , LinearLayout actions
        , TextView title
        , ShimmerFrameLayout shimmer
        , TextView watchedView
        , TextView price
        , TextView status
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.title = title;
        this.shimmer = shimmer;
        this.watchedView = watchedView;
        this.price = price;
        this.status = status;
    }

    public abstract void setViewModel(@Nullable ItemDetailBase mViewModel);

    public abstract void setItem(@Nullable Item mItem);

}
