/*
 * Binding for a layout whose single mapped view is its ConstraintLayout root. Zero observable
 * slots are passed to the base, so nothing here ever registers or reacts to a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no observed fields. Its one bit, 1, is set by invalidateAll() and cleared by
 * executeBindings(), which writes nothing to the views.
 */
public class PlaceholderBinding extends SimpleItemBinding
{
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    
    public PlaceholderBinding(final DataBindingComponent bindingComponent, final View view) {
        // One mapped slot: the root at index 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, PlaceholderBinding.includedLayouts, PlaceholderBinding.viewsWithIds));
    }
    
    private PlaceholderBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // -1 reports pending until invalidateAll() sets the flag to 1 a few lines later.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.dirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no registrations, no change ever reaches this method.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts any id and value and keeps neither. Returning true tells the caller that the
        // variable was handled.
        return true;
    }
}
