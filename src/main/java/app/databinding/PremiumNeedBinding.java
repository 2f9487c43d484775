/*
 * Wraps one included layout, contentView, inside a root LinearLayout and holds no variables of its
 * own. Binding passes, the lifecycle owner, invalidation and pending checks are all forwarded to
 * that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class PremiumNeedBinding extends AbstractRowBinding  {

    /**
     * The included layout sits under slot 0 at slot 2, and the view with id premium_view sits at
     * slot 1, giving 3 slots.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
            new String[] {"include_premium_need"},
            new int[] { 2},
            new int[] { LayoutIds.include_premium_need});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.premium_view, 1);
    }


    /**
     * Bit 0x1 is set when local field 0, the included binding, changes, and bit 0x2 is set by
     * invalidateAll; executeBindings only clears the bits.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;


	private boolean onChangeViewModel(ButtonBarBinding4 object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((ButtonBarBinding4) object, fieldId);
		}
		return false;
	}

	@Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for every variable id and stores nothing.
        boolean variableSet = true;

		return variableSet;
    }
	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}

		// All work happens in the included binding, which is flushed here in the same pass.
		ViewDataBinding.executeBindingsOn(this.contentView);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
        // Bindings are also pending when the included binding has unflushed changes.
        if (this.contentView.hasPendingBindings()) {
            return true;
        }
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 0x2L;
		}
        this.contentView.invalidateAll();

        requestRebind();
	}

    private PremiumNeedBinding(
    	DataBindingComponent bindingComponent,
    	View rootView, Object[] bindings) {
		super(bindingComponent, rootView, 1
			, (ButtonBarBinding4) bindings[2]
			, (View) bindings[1]
			);
    	this.rootLayout = (LinearLayout) bindings[0];
    	this.rootLayout.setTag(null);
        // Registers contentView as a child binding before the first invalidateAll, which then
        // invalidates it too.
        setContainedBinding(this.contentView);
        setRootTag(rootView);
		invalidateAll();
	}
	public PremiumNeedBinding(DataBindingComponent bindingComponent, View rootView) {
        // The value 3 is the slot count, matching IncludedLayouts(3).
        this(bindingComponent, rootView,
			ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includedLayouts, viewsWithIds));
	}


}
