/*
 * Binding for a load-state row with a message, a progress bar and a retry button: it maps those
 * views into the superclass fields and takes no variables, so whatever the views show is set
 * directly on those fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_load_state. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class ItemLoadStateBinding extends ProgressButtonBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemLoadStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLoadStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the message, 2 the progress bar and 3 the retry button; a view of another type
        // in a slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ProgressBar) bindings[2]
            , (Button) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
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
        // Clearing the flag is the whole pass; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
