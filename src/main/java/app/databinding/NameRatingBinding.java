/*
 * Binds one string, the name, into a rating item's title through a formatted string resource. The
 * other six views are only located and exposed through RatingItemBinding. setName stores the name
 * and sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes the bits and rewrites the
 * title when either is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class NameRatingBinding extends RatingItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to binding indexes 2 to 7, so those views are found by id. Index 0 (the root)
     * and index 1 (the title) have no entry; they are found by their binding tags, which the
     * constructor then clears.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.divider, 2);
        viewIdMap.put(ViewIds.image, 3);
        viewIdMap.put(ViewIds.ratingBar, 4);
        viewIdMap.put(ViewIds.detail, 5);
        viewIdMap.put(ViewIds.button, 6);
        viewIdMap.put(ViewIds.subtitle, 7);
    }
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public NameRatingBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewIdMap));
    }

    private NameRatingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts put each index in RatingItemBinding's parameter order; for example, index 6,
        // mapped from ViewIds.button, becomes materialButton, and index 1 becomes titleView.
        // fieldCount 0 means there are no observable slots.
        super(component, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RatingBar) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is cast to String and passed to setName; any other id returns false.
        if (19 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleViewText = null;
        String name = this.name;

        // 0x3 is setName's 0x1 plus the 0x2 set by invalidateAll(), so the title is formatted on the first
        // pass even if setName was never called. name may still be null there.
        if ((dirtyFlags & 0x3L) != 0) {
                // format the name into the title label
                titleViewText = titleView.getResources().getString(StringIds.nameFormat, name);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
    }
    @Override
    public void setName(String Name) {
        // The name is stored before the bit is set, so the pass that requestRebind schedules reads
        // the new value; notifyPropertyChanged(19) reports the change to property listeners.
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit with 0x2, which the 0x3 mask in executeBindings() still picks up.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
