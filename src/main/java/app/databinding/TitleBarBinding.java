package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.u_2;

import app.resources2.ViewIds;

/**
 * Layout with no variables and no observed fields; j() only clears the dirty flags.
 */
public class TitleBarBinding extends TextPairBinding  {

    @Nullable
    private static final u_2.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 and 2 match bindings[1] and bindings[2] in the private constructor, which
        // passes index 2 to super before index 1.
        sViewsWithIds.put(ViewIds.titleBarLabel, 1);
        sViewsWithIds.put(ViewIds.titleBarValue, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleBarBinding(@NonNull f_2 bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array, covering indexes 0 to 2.
        this(bindingComponent, root, u_2.D(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        synchronized(this) {
            // Nothing to bind; clearing the flags makes v() report false until x() runs again.
            mDirtyFlags = 0;
        }
    }
}
