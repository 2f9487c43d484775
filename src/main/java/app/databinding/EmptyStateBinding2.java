package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.u_2;

/**
 * Binding with only a root view, no variables and no observed fields.
 */
public class EmptyStateBinding2 extends PlainBinding  {

    @Nullable
    private static final u_2.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EmptyStateBinding2(@NonNull f_2 bindingComponent, @NonNull View root) {
        // 1 is the array length; only bindings[0], the root, exists.
        this(bindingComponent, root, u_2.D(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding2(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        U(root);
        x();
    }

    @Override
    public void x() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        M();
    }

    @Override
    public boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean V(int variableId, @Nullable Object variable)  {
        // Reports every variable as set, though none is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean G(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void j() {
        // Nothing to bind; clearing the flags makes v() report false until x() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
