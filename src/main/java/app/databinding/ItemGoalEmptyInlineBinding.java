/*
 * Binding for the inline empty-goal card: it maps the two images and the card view into the fields
 * of ImageCardBinding2, accepts no variables and registers no observables, so each pass only
 * clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of item_goal_empty_inline. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class ItemGoalEmptyInlineBinding extends ImageCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set until the constructor's invalidateAll leaves 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemGoalEmptyInlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, both image views and the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGoalEmptyInlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 fill leftImage, rightImage and cardView in that order, so the slot order
        // and the casts must match.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (MaterialCardView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.cardView.setTag(null);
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
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
