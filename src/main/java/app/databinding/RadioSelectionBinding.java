/*
 * Concrete RadioGroupBinding with no variables and no observed fields. Its only work is giving
 * four of the radio buttons fixed string tags during a full rebind. The nine mapped views split
 * into tag-found ones at indices 0 to 4 and id-found ones at 5 to 8, listed in viewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class RadioSelectionBinding extends RadioGroupBinding
{
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    
    static {
        includedLayouts = null;
        (viewsWithIds = new SparseIntArray()).put(ViewIds.divider, 5);
        RadioSelectionBinding.viewsWithIds.put(ViewIds.caption, 6);
        RadioSelectionBinding.viewsWithIds.put(ViewIds.radioGroup, 7);
        RadioSelectionBinding.viewsWithIds.put(ViewIds.secondRadio, 8);
    }
    
    public RadioSelectionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, RadioSelectionBinding.includedLayouts, RadioSelectionBinding.viewsWithIds));
    }
    
    private RadioSelectionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 0 is the root; the tag-found buttons are 1 fourthRadio, 2 thirdRadio, 3 fifthRadio
        // and 4 firstRadio. The observable count is 0.
        super(bindingComponent, view, 0, (RadioGroup)array[7], (RadioButton)array[8], (RadioButton)array[2], (RadioButton)array[1], (RadioButton)array[3], (RadioButton)array[4], (View)array[5], (TextView)array[6]);
        // -1 keeps the binding pending until invalidateAll() sets bit 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        // Only the tag-located views are cleared here. The first pass of executeBindings() replaces these null
        // tags with strings.
        this.thirdRadio.setTag(null);
        this.fourthRadio.setTag(null);
        this.fifthRadio.setTag(null);
        this.firstRadio.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.dirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Zero slots were passed to the base, so no change ever arrives here.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x1 comes only from invalidateAll(), so the strings are set on the first pass and after each
        // full rebind. secondRadio is never given one here.
        if ((dirtyFlags2 & 0x1L) != 0x0L) {
            this.thirdRadio.setTag("total_add");
            this.fourthRadio.setTag("total_spec_add");
            this.fifthRadio.setTag("total_score");
            this.firstRadio.setTag("total_score_count");
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int i, final Object o) {
        // Any id is accepted and ignored.
        return true;
    }
}
