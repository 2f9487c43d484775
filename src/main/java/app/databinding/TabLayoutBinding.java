/*
 * Binds a LinearLayout root with an app bar, a TabLayout and a ViewPager2, all found by view id
 * and handed to TabPagerBinding. The only variable is an ItemTabsViewModel under id 35.
 * setPageModel stores it without setting a dirty bit or scheduling a pass, because executeBindings
 * writes no view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.items.ItemTabsViewModel;
import app.resources2.ViewIds;

public class TabLayoutBinding extends TabPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 to 3, and slot 0 is the root. The superclass constructor takes app
        // bar, pager, tabs in that order, so slots 3 and 2 are passed out of numeric order.
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.tabs, 2);
        sViewsWithIds.put(ViewIds.pager, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
            , (AppBarLayout) bindings[1]
            , (ViewPager2) bindings[3]
            , (TabLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set. It keeps hasPendingBindings true until the
                // scheduled pass clears it.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 == variableId) {
            setPageModel((ItemTabsViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the model. Code that needs pageModel must read it directly, because no pass runs
     * on this change.
     */
    public void setPageModel(@Nullable ItemTabsViewModel pageModel) {
        this.pageModel = pageModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
