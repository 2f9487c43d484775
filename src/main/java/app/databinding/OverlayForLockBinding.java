/*
 * Holds one image view and a DefaultViewModel for a lock overlay. setViewModel stores the model
 * under id 35 but neither marks the binding dirty nor schedules a pass, and executeBindings only
 * clears the flag. The image's content is left to code holding the image field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodelbase.DefaultViewModel;

/**
 * Binding of overlay_for_lock. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class OverlayForLockBinding extends ImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public OverlayForLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the image at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OverlayForLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // The tag mapBindings used to find the image is cleared once the image is held in the
        // field.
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
        // Only id 35 is accepted; any other id returns false and the model is unchanged.
        if (35 == variableId) {
            setViewModel((DefaultViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DefaultViewModel viewModel) {
        // The model is stored but no pass reads it, so the overlay's views do not change.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; the next pass comes only from invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
