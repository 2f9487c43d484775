/*
 * Abstract data-binding base for a layout wrapped in a ShimmerFrameLayout. It exposes that layout
 * and keeps an Item and an ItemDetailBase in protected fields, which the concrete binding fills
 * through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.ItemDetailBase;
import com.sylera.raf.data.model.base.Item;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    protected Item item;

    protected ItemDetailBase viewModel;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setItem(Item item);

    public abstract void setViewModel(ItemDetailBase viewModel);
}
