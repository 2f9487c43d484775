/*
 * Extends ButtonIconBinding for the goal-tutorial sheet. The constructor maps the layout's tagged
 * views into an array, passes the button and icon up, clears their tags and marks everything
 * dirty; executeBindings only clears the dirty flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of bottom_sheet_goal_tutorial. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class BottomSheetGoalTutorialBinding extends ButtonIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits set) and is set to 1 by invalidateAll from the constructor; any
     * non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    public BottomSheetGoalTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 1 holds the button and index 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomSheetGoalTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (ImageView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held.
        this.iconButton.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
