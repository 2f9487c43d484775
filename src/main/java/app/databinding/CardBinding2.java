package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.google.android.material.card.MaterialCardView;

import viewmodel.UiState;

/**
 * Binding holding only the root card in slot 0. sViewsWithIds is null because no other view is
 * referenced by id.
 */
public class CardBinding2 extends CardBinding {

	private static final u_2.i_2 sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = null;
	}

	public CardBinding2(f_2 bindingComponent, View root) {
		this(bindingComponent, root, u_2.D(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private CardBinding2(f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialCardView) bindings[0]
			);
		this.card.setTag(null);
		U(root);
		x();
	}

	@Override
	public void x() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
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
	public boolean V(int variableId, Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			android.support.v4.media.session.b_2.a(variable);
			setUiState(null);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setUiState(UiState uiState) {
	}

	@Override
	protected boolean G(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void j() {
		// j() applies nothing to views. It only clears the pending bit 0x2 set by x().
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
