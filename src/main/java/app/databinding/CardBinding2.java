/*
 * Binds a layout whose only mapped view is a MaterialCardView root, with one variable id that is
 * accepted but not applied. The dirty-flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import viewmodel.UiState;

public class CardBinding2 extends CardBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Null means no view is looked up by id. The card is found as the root in slot 0, so
		// mapBindings is asked for one slot.
		sViewsWithIds = null;
	}

	public CardBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialCardView) bindings[0]
			);
		this.card.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value makes hasPendingBindings() true until executeBindings() clears
				// it.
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 17 is the only id handled, and any other id returns false, so the caller knows it was
		// not set.
		if (17 == variableId) {
			setUiState((UiState) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Keeps nothing and sets no dirty bit, so passing a new value leaves the card as it is.
	 */
	public void setUiState(UiState uiState) {
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// executeBindings() applies nothing to views. It only clears the pending bit 0x2 set by invalidateAll().
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
