/*
 * Binds a LinearLayout screen holding an app bar, a tab layout and a view pager, extending
 * AppBarTabsBaseBinding. The static map gives each view id a slot, and the public constructor
 * fills a four-slot array from the view tree. The private constructor passes slots 1, 3 and 2 to
 * the superclass in its appBar, viewPager, tabLayout parameter order, then keeps the root from
 * slot 0. No variables are bound, so each pass only clears the single dirty bit that invalidateAll
 * sets.
 */
package app.databinding;

public class TabScreenBinding extends app.databinding.AppBarTabsBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources2.ViewIds.appBar, 1);
        sViewsWithIds.put(app.resources2.ViewIds.tabLayout, 2);
        // Each slot here must match the index cast in the private constructor, and the array needs
        // one entry more than the highest slot, which is why the size is 4.
        sViewsWithIds.put(app.resources2.ViewIds.viewPager, 3);
    }

    private final android.widget.LinearLayout root;
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TabScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The first rebind is requested only after the views are stored and the root is tagged.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
