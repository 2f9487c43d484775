/*
 * Binds one chip's text to the view model's observable text field and passes clicks on the chip to
 * the view model's onClick. Three events each set a bit in dirtyFlags and request a rebind:
 * setting the view model, a change of the observed text, and a full invalidation. executeBindings
 * then snapshots and clears those bits, re-subscribes to the current text field and writes the
 * text. It attaches the click listener only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.google.android.material.chip.Chip;

import app.listeners.IndexedClickListener;
import app.section.SectionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChipActionBinding extends ToolbarItemBinding
    implements IndexedClickListener.ClickTarget{

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;


    /**
     * Pending-change bits are 0x1 for a text change, 0x2 for a replaced view model and 0x4 for a
     * full invalidation; every write and read goes through synchronized(this).
     */
    private long dirtyFlags = -1;
    private final Chip chip;
    private final View.OnClickListener clickListener;

	/**
	 * Only field id 0 marks the text dirty; any other id returns false and schedules nothing.
	 */
	private boolean onChangeText(ObservableField object, int field) {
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
				return onChangeText((ObservableField) object, fieldId);
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 35 is the only one accepted; any other id returns false.
        if (35 == variableId) {
            setViewModel((SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	@Override
	public final void onItemClick(int position, View view) {
        // The view model is read into a local once, so the null check and the call see the same
        // object.
        SectionViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.onClick(view);
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		SectionViewModel viewModel = this.viewModel;
		String aString = null;
		ObservableField getTextD = null;

		// Mask 0x7 covers all three bits, so any of them re-reads the text.
		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				getTextD = viewModel.getText();
			}
			// Moves the local field 0 observer onto the current text field, which may be null, so
			// later text changes reach onChangeText.
			updateRegistration(0, getTextD);
			if (getTextD != null) {
				aString = (String) getTextD.get();
			}
		}
		// The listener is final and never changes, so it is attached only on a full invalidation,
		// which the constructor triggers.
		if ((dirtyFlags & 0x4L) != 0) {
			this.chip.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.chip, aString);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 0x4L;
		}
        requestRebind();
	}

    private ChipActionBinding(
    	DataBindingComponent bindingComponent,
    	View rootView, Object[] bindings) {
		super(bindingComponent, rootView, 1
			);
    	this.chip = (Chip) bindings[0];
    	this.chip.setTag(null);
        setRootTag(rootView);
		this.clickListener = new IndexedClickListener(this, 0x1);
		invalidateAll();
	}
	public ChipActionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
			ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
	}

	@Override()
	public void setViewModel(SectionViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(35);
        super.requestRebind();
	}

}
