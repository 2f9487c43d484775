/*
 * Binds a layout that is a single TextView, handed to TextItemBinding3, with no mapped ids and no
 * variables. Setup clears that view's tag, tags the root and requests one rebind; each pass only
 * resets the dirty flag.
 */
package app.databinding;

public class TitleTextBinding extends app.databinding.TextItemBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Without an id map, mapBindings fills only slot 0, the root itself, so an array of size 1 is
     * enough.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; invalidateAll narrows it to 0x1 and executeBindings clears it,
     * after which hasPendingBindings returns false.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.label.setTag(null);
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
