package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public class IncludeListBinding extends EmptyBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 1 of the root's bindings is filled by the included include_list_divider layout. The
		// 2 passed to ViewDataBinding.mapBindings counts slots 0 and 1.
		sIncludes.setIncludes(0
			, new String[]{"include_list_divider"}
			, new int[]{1}
			, new int[]{LayoutIds.include_list_divider});
		sViewsWithIds = null;
	}
	private final CheckableBinding includeListDivider;
	private final LinearLayout listContainer;

	public IncludeListBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private IncludeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.includeListDivider = (CheckableBinding) bindings[1];
		setContainedBinding(this.includeListDivider);
		this.listContainer = (LinearLayout) bindings[0];
		this.listContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// The included binding is marked as well, and hasPendingBindings() reports pending work if either one has
		// bits set.
		includeListDivider.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (includeListDivider.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		// The same lifecycle owner is forwarded to the included binding.
		super.setLifecycleOwner(lifecycleOwner);
		includeListDivider.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		if (((dirtyFlags & 0x1L)) != 0) {
			// Checked is set only on the first pass after invalidateAll(). Later passes leave the divider's
			// state alone.
			this.includeListDivider.setChecked(true);
		}
		ViewDataBinding.executeBindingsOn(this.includeListDivider);
	}

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
