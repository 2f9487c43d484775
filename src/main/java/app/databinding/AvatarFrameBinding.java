/*
 * Concrete binding for a frame that holds a circular avatar image, with no variables and no
 * observed fields. The public constructor maps the view tree into a two-slot array: slot 0 is the
 * FrameLayout root and slot 1 is the view with ViewIds.avatarImage, and both are handed to
 * AvatarItemBinding. The dirty-flag methods track a single initial-bind bit, and executeBindings
 * just clears it because no view takes a value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarFrameBinding extends AvatarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places the avatar image at index 1 of the bindings array; the root takes index 0.
        sViewsWithIds.put(ViewIds.avatarImage, 1);
    }

    public AvatarFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size, one entry for the root and one for the avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AvatarFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Removes the binding tag from the root frame once it has been mapped.
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, which ends the pending rebind that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
