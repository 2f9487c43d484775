/*
 * Connects a layout holding one button inside a LinearLayout to the ButtonBarBinding4 base class.
 * The public constructor asks ViewDataBinding.mapBindings for a view array, the private
 * constructor casts its slots for the superclass, and the remaining methods only keep a
 * pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

/**
 * Binding with one id-mapped button in slot 1 and the root LinearLayout in slot 0. It observes no
 * fields, and executeBindings() only clears the dirty bits.
 */
public class ActionButtonBinding3 extends ButtonBarBinding4 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.primaryButton, 1);
	}

	public ActionButtonBinding3(DataBindingComponent bindingComponent, View root) {
		// The 2 is the length of the mapped array and must be larger than every slot number in
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private ActionButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialButton) bindings[1]
			, (LinearLayout) bindings[0]
			);
		this.buttonBar.setTag(null);
		// setRootTag(root) stores this binding on the root view, where DataBindingUtil.getBinding
		// can find it again.
		setRootTag(root);
		// Runs last, so the first scheduled rebind sees fully assigned fields.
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	/**
	 * The initializer runs after the superclass constructor returns, and invalidateAll() in the
	 * constructor body then replaces it with 0x1.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
