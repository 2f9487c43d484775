/*
 * Binds the main screen layout: a coordinator root holding an app bar, a toolbar and a frame
 * container, exposed through AppBarBinding. No observables are watched, so onFieldChange always
 * returns false. executeBindings only clears the dirty flags and writes nothing to a view. A model
 * set through setVariable or setModel is only stored in mModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import viewmodelbase.DefaultViewModel;

public class MainBinding2 extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are found by view id. Slot 0 is the coordinator root, whose tag the
        // constructor clears.
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.frameContainer, 3);
    }

    @Nullable
    private final CoordinatorLayout coordinator;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x2. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MainBinding2( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 matches the absence of any observable registration.
        super(bindingComponent, root, 0, (FrameLayout)bindings[3], (AppBarLayout)bindings[1], (Toolbar)bindings[2]);
        coordinator =  (CoordinatorLayout)bindings[0];
        coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Id 35 goes to setModel, and the cast throws ClassCastException for a value that is not a
        // DefaultViewModel. Every other id returns false.
        if (35 == variableId) {
            setModel((DefaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without setting a flag or requesting a rebind.
     */
    public void setModel(@Nullable final DefaultViewModel viewModel) {
        mModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            // 0x2 keeps hasPendingBindings true until the requested pass runs executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
