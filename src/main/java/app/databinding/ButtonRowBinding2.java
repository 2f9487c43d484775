/*
 * Binds a ConstraintLayout row holding a message TextView and an action MaterialButton for
 * ActionItemBinding2, with no variables or observables. The public constructor maps the view tree
 * into a three-slot array. The private constructor passes slots 2 and 1 to the superclass, keeps
 * the root from slot 0, tags it and requests a first rebind; after that, each pass just resets the
 * dirty flag.
 */
package app.databinding;

public class ButtonRowBinding2 extends app.databinding.ActionItemBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources2.ViewIds.messageText, 1);
        // These slot numbers must match the bindings indexes read in the private constructor, and
        // the array given to mapBindings must hold one more entry than the highest slot.
        sViewsWithIds.put(app.resources2.ViewIds.actionButton, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observables are registered, so any change notification is ignored and triggers no
        // rebind.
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
