/*
 * Binding for a layout whose only mapped view is a LinearLayout root and which declares no
 * variables or observed fields. The dirty flag is its whole state: invalidateAll() sets it and
 * schedules a rebind, hasPendingBindings() reports whether it is nonzero, and executeBindings()
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBinding2 extends PlainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EmptyStateBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout has one bound view, so the array holds only the root, at
        // index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so the binding starts out pending until the first
        // executeBindings() pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags makes hasPendingBindings() report false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
