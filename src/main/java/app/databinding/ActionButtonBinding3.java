package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

/**
 * Binding with one id-mapped button in slot 1 and the root LinearLayout in slot 0. It observes no
 * fields, and j() only clears the dirty bits.
 */
public class ActionButtonBinding3 extends ButtonBarBinding4 {

	private static final u_2.i_2 sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.primaryButton, 1);
	}

	public ActionButtonBinding3(f_2 bindingComponent, View root) {
		// 2 is the slot count, covering indexes 0 and 1.
		this(bindingComponent, root, u_2.D(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private ActionButtonBinding3(f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialButton) bindings[1]
			, (LinearLayout) bindings[0]
			);
		this.buttonBar.setTag(null);
		U(root);
		x();
	}

	@Override
	public void x() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
		return variableSet;
	}

	@Override
	protected boolean G(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void j() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
