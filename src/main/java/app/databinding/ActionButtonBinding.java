/*
 * Binds a button-bar layout that has no variables. The public constructor maps the view tree into
 * a two-slot array. The private constructor passes the bar button (slot 1) and the root
 * LinearLayout (slot 0) to ButtonBarBinding, tags the root and requests a first rebind. Each later
 * pass only clears the dirty flag.
 */
package app.databinding;

public class ActionButtonBinding extends app.databinding.ButtonBarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction; invalidateAll then narrows the flags to 0x1, and they stay
     * there until executeBindings clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources2.ViewIds.barButton, 1);
    }


    public ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings needs one entry more than the highest slot in sViewsWithIds, so the array
        // size is 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.buttonBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the whole pass, and it is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
