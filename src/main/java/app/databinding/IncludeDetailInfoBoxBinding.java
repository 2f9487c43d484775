/*
 * Binds a detail info box holding two images, a title and a subtitle. The constructor maps five
 * view slots, passes slots 1 to 4 to the superclass and schedules a first pass. setVariable routes
 * variable 35 to setViewModel, while setItem is reached only by a direct call. Both setters just
 * store their value, so nothing they set reaches the views through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.ItemDetailBase;

import com.sylera.raf.data.model.base.Item;

/**
 * Binding of include_detail_info_box. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class IncludeDetailInfoBoxBinding extends ItemDetailBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit; the constructor's invalidateAll narrows it to 0x1, and any non-zero value
     * counts as a pending pass.
     */
    private long mDirtyFlags = -1;

    public IncludeDetailInfoBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeDetailInfoBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
        // Any other id returns false to say this binding has no such variable; a non-null value of
        // the wrong type throws ClassCastException.
        if (35 == variableId) {
            setViewModel((ItemDetailBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Item item) {
        this.item = item;
    }

    @Override
    public void setViewModel(@Nullable ItemDetailBase viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here (local field count 0), so there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
