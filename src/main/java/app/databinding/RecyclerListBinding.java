/*
 * Binding for a layout with a LinearLayout root, a header view and a RecyclerView. It declares no
 * variables and observes nothing, so its only state is a flag that marks a pass as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources2.ViewIds;

public class RecyclerListBinding extends RecyclerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.header_view, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
    }
    private long mDirtyFlags = -1L;

    public RecyclerListBinding(DataBindingComponent bindings, View root) {
        // Three slots: the root at index 0 by tag, then header_view at 1 and recycler_view at 2 by
        // ID.
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding(DataBindingComponent bindings, View root, Object[] views) {
        // Zero local fields, which is why onFieldChange() has no cases; the three views are kept
        // by the superclass.
        super(bindings, root, 0
        , (android.widget.LinearLayout) views[0]
        , (android.view.View) views[1]
        , (androidx.recyclerview.widget.RecyclerView) views[2]
        );
        // Clears the root's binding marker once mapBindings() has found it.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the only flag bit, so hasPendingBindings() reports true until executeBindings() clears it. executeBindings() binds nothing and only
     * clears the flags.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
