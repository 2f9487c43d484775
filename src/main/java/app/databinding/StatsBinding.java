/*
 * Binds a row of three text views and a separator that has no variables or observables, so a
 * binding pass only clears its pending flag. mapBindings fills five slots: the root row at 0 and
 * the four views found through viewsWithIds at 1-4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class StatsBinding extends TextLabelsBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        // The separator goes to slot 1, title to 2, subtitle to 3 and count to 4. The constructor
        // hands these to the superclass in its parameter order: title, subtitle, count, row,
        // separator.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.separatorId, 1);
        viewsWithIds.put(ViewIds.titleTextId, 2);
        viewsWithIds.put(ViewIds.subtitleTextId, 3);
        viewsWithIds.put(ViewIds.countTextId, 4);
    }

    public StatsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (LinearLayout) bindings[0], (View) bindings[1]);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable is ever registered, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id, ignores the value and reports it as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets one pending bit so hasPendingBindings stays true until executeBindings runs and clears
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
