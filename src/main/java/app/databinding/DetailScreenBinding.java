/*
 * Binds the detail screen layout to the fourteen view fields of BaseScreenBinding. The public
 * constructor has mapBindings fill a fifteen-slot array, using sViewsWithIds to place each
 * id-bearing view in slots 1 to 14 and the ConstraintLayout root in slot 0. The private
 * constructor casts those slots and hands them to the superclass. The other methods only track
 * whether a rebind is pending, since nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.resources2.ViewIds;

/**
 * Binds the detail screen views but stores no variables. setVariable() returns true for every id without
 * keeping the value, and executeBindings() only clears the dirty bits.
 */
public class DetailScreenBinding extends BaseScreenBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slot numbers here must match the index each view is read from in the private
		// constructor, for example divider from 1 and actionButton from 14.
		sViewsWithIds.put(ViewIds.divider, 1);
		sViewsWithIds.put(ViewIds.titleText, 2);
		sViewsWithIds.put(ViewIds.cardContainer, 3);
		sViewsWithIds.put(ViewIds.iconStart, 4);
		sViewsWithIds.put(ViewIds.overlayView, 5);
		sViewsWithIds.put(ViewIds.cardView, 6);
		sViewsWithIds.put(ViewIds.iconEnd, 7);
		sViewsWithIds.put(ViewIds.captionText, 8);
		sViewsWithIds.put(ViewIds.subtitleText, 9);
		sViewsWithIds.put(ViewIds.footerText, 10);
		sViewsWithIds.put(ViewIds.switchSecondary, 11);
		sViewsWithIds.put(ViewIds.switchTertiary, 12);
		sViewsWithIds.put(ViewIds.switchPrimary, 13);
		sViewsWithIds.put(ViewIds.actionButton, 14);
	}
	private final ConstraintLayout rootView_;

	public DetailScreenBinding(DataBindingComponent bindingComponent, View root) {
		// 15 is the array length: the root in slot 0 plus the fourteen mapped slots.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Cast order follows BaseScreenBinding's parameters, not slot order, so bindings[14]
		// (actionButton) comes first. The 0 reserves no observable slots, which matches
		// onFieldChange returning false.
		super(bindingComponent, root, 0
			, (Button) bindings[14]
			, (CardView) bindings[6]
			, (ImageView) bindings[4]
			, (ImageView) bindings[7]
			, (MaterialCardView) bindings[3]
			, (View) bindings[1]
			, (TextView) bindings[2]
			, (SwitchCompat) bindings[13]
			, (SwitchCompat) bindings[11]
			, (SwitchCompat) bindings[12]
			, (TextView) bindings[9]
			, (TextView) bindings[8]
			, (TextView) bindings[10]
			, (View) bindings[5]
			);
		// The root is kept here because the base class has no field for it.
		this.rootView_ = (ConstraintLayout) bindings[0];
		this.rootView_.setTag(null);
		setRootTag(root);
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

	private  long mDirtyFlags = 0xffffffffffffffffL;
}
