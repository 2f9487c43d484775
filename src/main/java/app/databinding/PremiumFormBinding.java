/*
 * Binds a RafEditViewModel to an edit form in both directions. Observable title, loading,
 * save-enabled, private and privacy-enabled values flow into the views, while typing and the
 * switch flow back through a text watcher and two inverse listeners. Each observable sits in a
 * numbered slot, and a change to it makes onFieldChange set that slot's dirty bit so the base
 * class schedules executeBindings. executeBindings takes and clears the bits under the lock,
 * recomputes only the values whose mask meets them, and then writes those values to the views.
 * Button clicks reach onItemClick through IndexedClickListener ids, and onItemClick calls close or
 * save on the current view model.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.edit.RafEditViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;

/**
 * Data binding for a form that edits a RafEditViewModel: a title field, a toggle switch, two buttons
 * and a container. Each bit of mDirtyFlags marks one input that needs rebinding: 0x1 to 0x10 are
 * the five observables, 0x20 the view model and 0x40 a full rebind.
 */
public class PremiumFormBinding extends PremiumBindingBase implements IndexedClickListener.ClickTarget
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The text input layout has no binding expression, so it is found by id and lands in slot
        // 7 of the bindings array, which the private constructor passes to the superclass.
        sViewsWithIds.put(ViewIds.textInputLayout, 7);
    }
    // views
    private final MaterialCardView cardView;
    private final MaterialButton mPrimaryButton;
    private final MaterialButton mSecondaryButton;
    // variables
    private FormTextWatcher mWatcher;
    /**
     * Copies the edit's current text into the view model's title when the text changes. It does
     * nothing while the model or its title is null.
     */
    private InverseBindingListener mEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(titleEdit);
            RafEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> title = viewModel.getTitle();
                if (title != null) {
                    title.set(textString);
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into the view model's private flag; a null model or flag
     * leaves the change unrecorded.
     */
    private InverseBindingListener mSwitchAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = toggleSwitch.isChecked();
            RafEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean privateFlag = viewModel.getPrivate();
                if (privateFlag != null) {
                    privateFlag.set(isChecked);
                }
            }
        }
    };
    // listeners
    private final View.OnClickListener mPrimaryClickListener;
    private final View.OnClickListener mSecondaryClickListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x40, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public PremiumFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 is the whole-object notification that ObservableBoolean sends on set. Any other id
     * is ignored and returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelCheckedFlag(ObservableBoolean viewModelCheckedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToggleFlag(ObservableBoolean viewModelToggleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabelFlag(ObservableBoolean viewModelLabelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabledFlag(ObservableBoolean viewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the boolean handlers: only the whole-object change on the title marks bit 0x8.
     */
    private boolean onChangeViewModelTextFlag(ObservableField<String> viewModelTextFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot numbers must match the updateRegistration calls in executeBindings: 0 private, 1
     * getLoading3, 2 getSaveEnabled, 3 title and 4 getPrivacyEnabled, giving bits 0x1, 0x2, 0x4,
     * 0x8 and 0x10.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEnabledFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCheckedFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTextFlag((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelToggleFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 35, the id that setViewModel reports through notifyPropertyChanged;
     * any other id returns false to show the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((RafEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The ids come from the two IndexedClickListener instances built in the constructor: 1 closes
     * and 2 saves. With a null view model a click does nothing.
     */
    @Override
    public final void onItemClick(int id, View callBackArg_0) {
        switch(id) {
            case 1: {
                RafEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                RafEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.save();
                }
                break;
            }
        }
    }

    /**
     * Bit 0x20 makes every value read from the model be recomputed. The registrations move to the
     * new model's observables during the next executeBindings, not here.
     */
    @Override
    public void setViewModel(RafEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means that changes arriving during the pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            // reset
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // models
        RafEditViewModel viewModel = this.mViewModel;
        // variables
        FormTextWatcher formWatcher_viewModelAfterTextChang = null;
        String title = null;
        boolean viewModelPrivateGet = false;
        boolean viewModelToggleFlagGet = false;
        int primaryVisibility = 0;
        float backgroundColorAnimation = 0f;
        float primaryAlpha = 0f;
        boolean dynamicSecondaryEnabled = false;
        int dynamicPrimaryVisibility = 0;

        // 0x7f is every input bit; when none of them is set, nothing is re-read and no view is
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Runs when the private flag, the model or a full rebind is dirty. updateRegistration
            // moves slot 0 to the new observable, or drops it when that is null, and a null flag
            // reads as false.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelToggleFlag = viewModel != null ? viewModel.getPrivate() : null;
                updateRegistration(0, viewModelToggleFlag);
                viewModelPrivateGet = viewModelToggleFlag != null ? viewModelToggleFlag.get() : false;
            }
            // Loading and save-enabled are read together because dynamicSecondaryEnabled needs
            // both. Example: loading false and save-enabled true give container GONE, secondary
            // button VISIBLE and enabled, alpha 1.0. Loading true hides and disables the secondary
            // button whatever save-enabled says.
            if ((dirtyFlags & 0x66L) != 0) {
                ObservableBoolean viewModelLabelFlag = viewModel != null ? viewModel.getLoading3() : null;
                ObservableBoolean viewModelCheckedFlag = viewModel != null ? viewModel.getSaveEnabled() : null;
                updateRegistration(1, viewModelLabelFlag);
                updateRegistration(2, viewModelCheckedFlag);

                boolean viewModelEnabledFlagD = viewModelLabelFlag != null ? viewModelLabelFlag.get() : false;
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= (viewModelEnabledFlagD) ? 0x10400L : 0x8200L;
                }
                boolean viewModelCheckedFlagGet = viewModelCheckedFlag != null ? viewModelCheckedFlag.get() : false;
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= (viewModelCheckedFlagGet)
                            ? 0x4000L
                            : 0x2000L;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    // the progress shows while loading, the secondary button otherwise
                    primaryVisibility = (viewModelEnabledFlagD) ? View.VISIBLE : View.GONE;
                    dynamicPrimaryVisibility = (viewModelEnabledFlagD) ? View.GONE : View.VISIBLE;
                }
                dynamicSecondaryEnabled = !viewModelEnabledFlagD & viewModelCheckedFlagGet;
                if ((dirtyFlags & 0x66L) != 0) {
                    dirtyFlags |= (dynamicSecondaryEnabled)
                            ? 0x40000L
                            : 0x20000L;
                }
                // The secondary button is drawn at 0.38 alpha while saving is not enabled, and at
                // full alpha otherwise.
                if ((dirtyFlags & 0x64L) != 0) {
                    backgroundColorAnimation = (viewModelCheckedFlagGet) ? 1.0f : 0.38f;
                }
            }
            // The watcher is rebound only when the model changes or on a full rebind. A null model
            // leaves the watcher variable null, so setTextWatcher installs no after-text callback,
            // and afterTextChanged never runs with a null model.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                formWatcher_viewModelAfterTextChang = mWatcher;
                if (formWatcher_viewModelAfterTextChang == null) {
                    formWatcher_viewModelAfterTextChang = new FormTextWatcher();
                    mWatcher = formWatcher_viewModelAfterTextChang;
                }
                formWatcher_viewModelAfterTextChang = formWatcher_viewModelAfterTextChang.bind(viewModel);
            }
            // A null model or a null title observable gives null text for the edit field.
            if ((dirtyFlags & 0x68L) != 0) {

                ObservableField<String> viewModelTextObservable = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(3, viewModelTextObservable);
                title = viewModelTextObservable != null ? viewModelTextObservable.get() : null;
            }
            // Privacy-enabled drives both the card's alpha and whether the switch can be used. For
            // example, false gives alpha 0.38 and a switch that is not clickable, enabled or
            // focusable.
            if ((dirtyFlags & 0x70L) != 0) {

                ObservableBoolean viewModelEnabledFlag = viewModel != null ? viewModel.getPrivacyEnabled() : null;
                updateRegistration(4, viewModelEnabledFlag);

                viewModelToggleFlagGet = viewModelEnabledFlag != null ? viewModelEnabledFlag.get() : false;
                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= (viewModelToggleFlagGet)
                            ? 0x1100L
                            : 0x880L;
                }
                primaryAlpha = (viewModelToggleFlagGet) ? 1.0f : 0.38f;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleEdit, title);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Installs the watcher and the inverse listener together. Typing therefore both
            // reaches onTitleChanged and writes the text back into the title observable.
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, formWatcher_viewModelAfterTextChang, mEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.container.setVisibility(primaryVisibility);
            this.mSecondaryButton.setVisibility(dynamicPrimaryVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // View.setAlpha exists only from API 11 on; on older builds the alpha is not applied.
            if (getBuildSdkInt() >= 11) {

                this.cardView.setAlpha(primaryAlpha);
            }
            this.toggleSwitch.setClickable(viewModelToggleFlagGet);
            this.toggleSwitch.setEnabled(viewModelToggleFlagGet);
            this.toggleSwitch.setFocusable(viewModelToggleFlagGet);
        }
        // The listeners are final, so they are set only on a full rebind. The primary button gets
        // the listener with id 1, which onItemClick maps to close.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mPrimaryButton.setOnClickListener(mSecondaryClickListener);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, mSwitchAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            if (getBuildSdkInt() >= 11) {

                this.mSecondaryButton.setAlpha(backgroundColorAnimation);
            }
        }
        // ViewBindingAdapter.setClickListener attaches the listener with id 2 (save) and sets
        // clickability from dynamicSecondaryEnabled, so the button cannot save while loading or
        // while saving is disabled.
        if ((dirtyFlags & 0x66L) != 0) {
            this.mSecondaryButton.setEnabled(dynamicSecondaryEnabled);
            this.mSecondaryButton.setFocusable(dynamicSecondaryEnabled);
            ViewBindingAdapter.setClickListener(this.mSecondaryButton, mPrimaryClickListener, dynamicSecondaryEnabled);
        }
        // Writes the private flag into the switch; changes the user makes to the switch come back
        // through mSwitchAttrChanged.
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelPrivateGet);
        }
    }

    /**
     * Checks only this binding's own bits, because the form has no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits rather than ORing them in, since 0x40 alone makes every block in
     * executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // CALLBACKS
    public static class FormTextWatcher
            implements TextViewBindingAdapter.AfterTextChanged {
        private RafEditViewModel mViewModel;
        public FormTextWatcher bind(RafEditViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            this.mViewModel.onTitleChanged(s);
        }

    }
    // INTERNALS
    private PremiumFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow mapBindings over the layout: 1 title edit, 2 card, 3 switch, 4
        // and 5 buttons, 6 progress bar, 7 text input layout, 8 container. The value 5 is the
        // number of observable slots.
        super(bindingComponent, root, 5
                , (TextInputEditText) bindings[1]
                , (ContentLoadingProgressBar) bindings[6]
                , (LinearLayout) bindings[8]
                , (SwitchCompat) bindings[3]
                , (TextInputLayout) bindings[7]
        );
        // Clearing the tags removes the markers the layout used to locate these views during
        // mapBindings.
        this.titleEdit.setTag(null);
        this.container.setTag(null);
        this.cardView = (MaterialCardView) bindings[2];
        this.cardView.setTag(null);
        this.mPrimaryButton = (MaterialButton) bindings[4];
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton = (MaterialButton) bindings[5];
        this.mSecondaryButton.setTag(null);
        this.progressBar.setTag(null);
        this.toggleSwitch.setTag(null);


        {

            // The root is tagged with this binding. The click listeners have to exist before
            // invalidateAll, because the first full bind installs them on the buttons.
            setRootTag(root);
            // listeners
            mPrimaryClickListener = new IndexedClickListener(this, 2);
            mSecondaryClickListener = new IndexedClickListener(this, 1);
        }
        // Schedules the first full bind.
        invalidateAll();
    }
}
