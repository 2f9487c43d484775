package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.databinding.u_2;

import app.resources2.LayoutIds;

public class IncludeListBinding extends EmptyBinding {

	private static final u_2.i_2 sIncludes = new u_2.i_2(2);
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 1 of the root's bindings is filled by the included include_list_divider layout. The
		// 2 passed to u_2.D counts slots 0 and 1.
		sIncludes.a(0
			, new String[]{"include_list_divider"}
			, new int[]{1}
			, new int[]{LayoutIds.include_list_divider});
		sViewsWithIds = null;
	}
	private final CheckableBinding includeListDivider;
	private final LinearLayout listContainer;

	public IncludeListBinding(f_2 bindingComponent, View root) {
		this(bindingComponent, root, u_2.D(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private IncludeListBinding(f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.includeListDivider = (CheckableBinding) bindings[1];
		R(this.includeListDivider);
		this.listContainer = (LinearLayout) bindings[0];
		this.listContainer.setTag(null);
		U(root);
		x();
	}

	@Override
	public void x() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// The included binding is marked as well, and v() reports pending work if either one has
		// bits set.
		includeListDivider.x();
		M();
	}

	@Override
	public boolean v() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (includeListDivider.v()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean V(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void T(androidx.lifecycle.u_2 lifecycleOwner) {
		// The same lifecycle owner is forwarded to the included binding.
		super.T(lifecycleOwner);
		includeListDivider.T(lifecycleOwner);
	}
	@Override
	protected boolean G(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void j() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		if (((dirtyFlags & 0x1L)) != 0) {
			// Checked is set only on the first pass after x(). Later passes leave the divider's
			// state alone.
			this.includeListDivider.setChecked(true);
		}
		u_2.l(this.includeListDivider);
	}

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
