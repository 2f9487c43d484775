/*
 * Binds a layout whose only mapped view is its LinearLayout root and which has no observable
 * fields. The constructor clears the root's binding tag, attaches itself to the root and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings then only
 * clears the flags, so hasPendingBindings turns false without any view being changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class PlaceholderLinearBinding extends PlaceholderBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Only bit 0x1 is ever set, by invalidateAll.
     */
    private long mDirtyFlags;

    @NonNull private final LinearLayout mRootLayout;

    public PlaceholderLinearBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // A single slot: the root LinearLayout at index 0.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private PlaceholderLinearBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(component, root, 0
                );
        this.mDirtyFlags = -1L;
        mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // The resulting pass changes no views; it only clears the bit set above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        // Clearing under the same lock used by hasPendingBindings keeps the two consistent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
