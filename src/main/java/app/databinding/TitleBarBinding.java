/*
 * Holds a ConstraintLayout root and two TextViews located by id, for a layout with nothing to
 * bind. mDirtyFlags is the only state: invalidateAll() sets bit 0x1 and schedules a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

/**
 * Layout with no variables and no observed fields; executeBindings() only clears the dirty flags.
 */
public class TitleBarBinding extends TextPairBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label's id maps to index 1 and the value's id to index 2; the superclass constructor
        // receives index 2 first, then index 1.
        sViewsWithIds.put(ViewIds.titleBarLabel, 1);
        sViewsWithIds.put(ViewIds.titleBarValue, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root at index 0 plus the two id-mapped TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, so onFieldChange has no cases and returns false for every
        // change.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Any id is accepted and true is returned, though nothing is stored.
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
        synchronized(this) {
            // Nothing to bind; clearing the flags makes hasPendingBindings() report false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
