/*
 * Holds a loading progress bar and a model for an empty search item. setModel stores the model
 * under id 35 without marking the binding dirty or scheduling a pass, and executeBindings only
 * clears the flag. So no pass changes the progress bar; code holding loadingBar drives it
 * directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.BaseObservableWithLock;

/**
 * Binding of item_search_empty. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class ItemSearchEmptyBinding extends ProgressBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemSearchEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the progress bar at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSearchEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ContentLoadingProgressBar) bindings[1]
            );
        // mapBindings found the bar by its tag; the tag is cleared once the bar is held in
        // loadingBar.
        this.loadingBar.setTag(null);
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
        // Only id 35; a value that is not a BaseObservableWithLock fails its cast.
        if (35 == variableId) {
            setModel((BaseObservableWithLock) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable BaseObservableWithLock model) {
        // Stores the model only: no dirty bit, no rebind and no observer registration.
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass writes no view; it only marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
