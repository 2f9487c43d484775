/*
 * Inflates a row whose only bound view is a button, mapped into slot 1 by its id rather than by a
 * binding tag. The row has no variables and no observed fields. Its dirty bit exists only so that
 * the first rebind pass runs and clears it.
 */
package app.databinding;

import android.view.View;

import app.resources2.ViewIds;

public class ButtonRowBinding extends ButtonRowBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button is located by id and stored at index 1 of the two-slot bindings array, with
        // the root at index 0.
        sViewsWithIds.put(ViewIds.button, 1);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;

    public ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable registration slots, because nothing in this layout is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared here;
        // the button is found by id.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as accepted even though nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
