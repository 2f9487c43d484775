/*
 * Concrete binding for a ConstraintLayout that holds an app bar, a TabLayout and a ViewPager2. It
 * finds them by view id and hands them to AppBarTabsBinding2. It registers no observables, and
 * executeBindings only clears the dirty flag. Its work therefore ends once the constructor has
 * placed the three views in typed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TabPagerBinding2 extends AppBarTabsBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots: app bar 1, tabs 2, pager 3. Slot 0 is the root, which is
        // why mapBindings is asked for four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.tabs, 2);
        sViewsWithIds.put(ViewIds.pager, 3);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and executeBindings clears it without touching any view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing the value.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public TabPagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered, which fits onFieldChange returning false. The
        // indices here must agree with sViewsWithIds: pager is slot 3 and tabs is slot 2, the
        // reverse of the parameter order.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ViewPager2) bindings[3]
            , (TabLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag that mapBindings matched on; setRootTag then stores this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
