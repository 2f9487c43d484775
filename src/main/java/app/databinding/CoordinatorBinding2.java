/*
 * Binds a layout whose root is a CoordinatorLayout with one FrameLayout, which is found by view id
 * and handed to FrameBinding. No view property is ever written: setViewModel only stores the
 * AppScreen, and executeBindings only clears the dirty bits. The constructor maps the views,
 * clears the root's tag and calls invalidateAll, which schedules a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.AppScreen;
import app.resources2.ViewIds;

public class CoordinatorBinding2 extends FrameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The FrameLayout's id goes to slot 1. Slot 0 is the tagged root, which is why mapBindings
        // is asked for 2 slots.
        sViewsWithIds.put(ViewIds.frame, 1);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll in the
     * constructor replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CoordinatorBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CoordinatorBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 35 is the only variable. Any other id returns false, so the caller learns this layout
        // does not hold it.
        if (35 == variableId) {
            setViewModel((AppScreen) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable AppScreen viewModel) {
        this.viewModel = viewModel;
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
