/*
 * Binds a layout made of a single LinearLayout, with no variables and no expressions. The
 * constructor maps that one view, clears its tag and schedules a first pass. executeBindings only
 * clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleLinearBinding2 extends PlainItemBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Stays -1 until the constructor's invalidateAll sets 0x1. The bits only drive
     * hasPendingBindings, which stays true until the scheduled pass clears them.
     */
    private long mDirtyFlags = -1L;

    public SimpleLinearBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SimpleLinearBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No field is observed, because the local field count is 0. Nothing reaches this switch,
        // and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing. A caller that sets a variable on this
        // binding gets success, and nothing changes.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
