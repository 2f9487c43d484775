/*
 * Binds a favourite tile to a FavoriteItem: setViewModel sets the single dirty bit and schedules a
 * pass. Each pass loads the item's image URL into the image view through
 * ViewBinders.loadImagePlain and sets the click listener. The URL is read once per pass and not
 * observed, so a later change to it shows only after another setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import favorite.FavoriteItem;
import app.ui.util.ViewBinders;

/**
 * Binding of item_favorites, a favourite on the profile: the item's image, which opens the item
 * (FavoriteItem.onClick).
 */
public class ItemFavoritesBinding extends ImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemFavoritesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Clears the tag mapBindings used to find the image.
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 == variableId) {
            setViewModel((FavoriteItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FavoriteItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; executeBindings rewrites the image and listener
            // whatever its value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FavoriteItem viewModel = this.viewModel;
        // With no model the loader is called with a null URL.
        ViewBinders.loadImagePlain(this.image, viewModel != null ? (String) viewModel.getImageUrl2().get() : null);
        // A null model removes the listener; otherwise the lambda captures this pass's model.
        this.image.setOnClickListener(viewModel != null ? v -> viewModel.onClick() : null);
    }
}
