/*
 * Binds a form screen to a FormViewModel: two text inputs, an action button, a link, a clickable
 * row and a progress bar. Model changes arrive through onFieldChange or setViewModel, which only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * and writes values only into the views whose inputs changed. Edits flow back through the two
 * inverse listeners, which copy input text into the model's observable fields, while a shared
 * FormTextWatcher forwards each edit to onTextChanged. Clicks reach onItemClick through
 * IndexedClickListener, keyed by the source id each listener was built with.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.listeners.IndexedClickListener;
import form.FormViewModel;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FormBinding2 extends NoteEditorBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Places views that have an id but no binding tag in slots 7 to 16; slots 0 to 6 are filled
     * from tagged views, and the constructor casts each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.headerLayout, 7);
        sViewsWithIds.put(ViewIds.headerImage, 8);
        sViewsWithIds.put(ViewIds.headerTitle, 9);
        sViewsWithIds.put(ViewIds.secondInputLayout, 10);
        sViewsWithIds.put(ViewIds.firstInputLayout, 11);
        sViewsWithIds.put(ViewIds.firstDivider, 12);
        sViewsWithIds.put(ViewIds.firstLabel, 13);
        sViewsWithIds.put(ViewIds.secondDivider, 14);
        sViewsWithIds.put(ViewIds.secondLabel, 15);
        sViewsWithIds.put(ViewIds.thirdLabel, 16);
    }

    private final LinearLayout mContainer;

    /**
     * The three click listeners carry source ids that onItemClick switches on: mClickListener3 has
     * id 1 (submit), mClickListener1 has id 2 (link) and mClickListener2 has id 3 (row).
     */
    private final View.OnClickListener mClickListener3;

    private final View.OnClickListener mClickListener1;

    private final View.OnClickListener mClickListener2;
    /**
     * Reads the first input's text and stores it in the model's first field; when there is no view
     * model or no field, the edit is not stored.
     */
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String verificationCodeValue = TextViewBindingAdapter.getTextString(FormBinding2.this.firstField);
            FormViewModel viewModel = FormBinding2.this.viewModel;
            if (viewModel != null) {

                ObservableField verificationCode = viewModel.getFirstField();
                if (verificationCode != null) {

                    verificationCode.set(verificationCodeValue);
                }
            }
        }
    };
    /**
     * Does the same as firstFieldWatcher, for the second input and the model's second field.
     */
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String verificationCodeValue = TextViewBindingAdapter.getTextString(FormBinding2.this.secondField);
            FormViewModel viewModel = FormBinding2.this.viewModel;
            if (viewModel != null) {

                ObservableField verificationCode = viewModel.getSecondField();
                if (verificationCode != null) {

                    verificationCode.set(verificationCodeValue);
                }
            }
        }
    };

    /**
     * Created on the first rebind that has a view model, then reused; both inputs share this one
     * instance.
     */
    private FormBinding2.FormTextWatcher textWatcher;
    /**
     * Dirty bits: 0x1 busy, 0x2 second field, 0x4 input valid, 0x8 first field, 0x10 view model,
     * 0x20 full rebind. The value starts with every bit set, but the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FormBinding2(DataBindingComponent bindingComponent, View root) {

        // 17 is the number of view slots: tagged views 0 to 6 plus id-only views 7 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 4 is the number of observables this binding tracks, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4, (MaterialButton) bindings[3], (ConstraintLayout) bindings[7], (TextInputLayout) bindings[11], (TextInputLayout) bindings[10], (TextView) bindings[5], (ImageView) bindings[8], (ScrollView) bindings[0], (TextView) bindings[9], (ProgressBar) bindings[4], (View) bindings[12], (View) bindings[14], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[15], (TextInputEditText) bindings[2], (TextInputEditText) bindings[1]);

        // Clearing the binding-lookup tags once mapping is done leaves each view's tag free for
        // other uses.
        this.actionButton.setTag(null);

        this.linkText.setTag(null);

        this.scrollView.setTag(null);

        this.mContainer = (LinearLayout) bindings[6];
        this.mContainer.setTag(null);

        this.progressBar.setTag(null);

        this.firstField.setTag(null);

        this.secondField.setTag(null);

        setRootTag(root);
        this.mClickListener1 = new IndexedClickListener(this, 2);
        this.mClickListener2 = new IndexedClickListener(this, 3);
        this.mClickListener3 = new IndexedClickListener(this, 1);

        // Leaves only bit 0x20 pending, so the first executeBindings also attaches the link and
        // row listeners, which are set only when that bit is present.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Sends a change from a registered observable to the handler for its slot: 0 busy, 1
        // second field, 2 input valid, 3 first field, matching the updateRegistration calls in
        // executeBindings. An unknown slot returns false, so no rebind is requested.
        switch(localFieldId) {
            case 0:

                return onChangeSecondObservable((ObservableBoolean) object, fieldId);
            case 1:

                return onChangeFourthObservable((ObservableField) object, fieldId);
            case 2:

                return onChangeFirstObservable((ObservableBoolean) object, fieldId);
            case 3:

                return onChangeThirdObservable((ObservableField) object, fieldId);
            default:

                return false;
        }
    }

    /**
     * fieldId 0 signals a whole-value change; any other id returns false and sets no bit. Bit 0x4
     * makes the next pass recompute whether the button is enabled.
     */
    private boolean onChangeFirstObservable(ObservableBoolean firstObservable, int fieldId) {

        if (fieldId != 0) {

            return false;
        } else {
            synchronized(this) {
                mDirtyFlags |=  4;
            }
            return true;
        }
    }

    /**
     * Bit 0x1 makes the next pass recompute the button's enabled state, its label and the progress
     * bar.
     */
    private boolean onChangeSecondObservable(ObservableBoolean secondObservable, int fieldId) {

        if (fieldId != 0) {

            return false;
        } else {
            synchronized(this) {
                mDirtyFlags |=  0x1L;
            }
            return true;
        }
    }

    /**
     * Bit 0x8 makes the next pass rewrite the first input's text.
     */
    private boolean onChangeThirdObservable(ObservableField thirdObservable, int fieldId) {

        if (fieldId != 0) {

            return false;
        } else {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }

    /**
     * Bit 0x2 makes the next pass rewrite the second input's text.
     */
    private boolean onChangeFourthObservable(ObservableField fourthObservable, int fieldId) {

        if (fieldId != 0) {

            return false;
        } else {
            synchronized(this) {
                mDirtyFlags |=  0x2L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {

        boolean variableSet = true;
        // 35 is the only variable id this binding accepts; for any other id the value is ignored
        // and the caller gets false.
        if (35 == variableId) {

            setViewModel((FormViewModel) viewModel);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 falls inside every mask tested in executeBindings, so a new view model refreshes
     * all derived values, registrations and text watchers.
     */
    public void setViewModel(FormViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |=  0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirty_flags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirty_flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FormViewModel viewModel = this.viewModel;
        String resEndPart = null;
        String verificationCodeValue2 = null;
        ObservableBoolean viewModel2;
        ObservableBoolean widget;

        int mFrameVisibility = 0;
        boolean actionTextEnabled = false;

        FormTextWatcher watcher = null;
        // 0x3f covers all six bits; when none is set, every local keeps its default.
        if ((0x3fL & dirty_flags) != 0L) {

            if ((0x35L & dirty_flags) != 0L) {

                boolean value;
                boolean mButtonEnabled;
                if (viewModel != null) {

                    viewModel2 = viewModel.getBusy();
                } else {

                    viewModel2 = null;
                }
                if (viewModel != null) {

                    widget = viewModel.getInputValid();
                } else {

                    widget = null;
                }
                // Moves observation of slots 0 and 2 to the current busy and valid observables, or
                // drops it when the view model is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModel2);
                updateRegistration(2, widget);
                boolean introVisible = false;

                if (viewModel2 != null) {

                    introVisible = viewModel2.get();
                }
                if ((dirty_flags & 0x31L) != 0L) {

                    if (introVisible) {

                        dirty_flags |=  0x200L;
                    } else {

                        dirty_flags |=  0x100L;
                    }
                }

                boolean canDoAction = false;
                if (widget != null) {

                    canDoAction = widget.get();
                }
                // verificationCodeHidden is true when the form is not busy. Example: busy false
                // and valid true give the submit label and an enabled button, and the progress bar
                // is hidden; busy true gives the loading label and a disabled button whatever
                // valid holds.
                boolean verificationCodeHidden = !introVisible;
                if ((dirty_flags & 0x31L) != 0L) {

                    if (verificationCodeHidden) {

                        dirty_flags |=  0x80L;
                    } else {

                        dirty_flags |=  0x40L;
                    }
                }
                if ((dirty_flags & 0x31L) != 0L) {

                    int resId;
                    if (verificationCodeHidden) {

                        resId = ThemeIds.submitLabel;
                    } else {

                        resId = ThemeIds.loadingLabel;
                    }
                    // The label depends only on busy, so it is resolved only when busy, the model
                    // or a full rebind is flagged.
                    resEndPart = actionButton.getResources().getString(resId);
                }
                // The button is usable only when the form is not busy and the input is valid.
                mButtonEnabled = ((verificationCodeHidden) & (canDoAction));
                if ((dirty_flags & 0x35L) != 0L) {

                    if (mButtonEnabled) {

                        dirty_flags |= 0x800L;
                    } else {

                        dirty_flags |=  0x400L;
                    }
                }
                // value is true only when a busy-related bit is set and the form is not busy. The
                // result is applied only under mask 0x31, so the VISIBLE default reached through a
                // valid-only change is never written to the progress bar.
                if ((dirty_flags & 0x31L) == 0L || introVisible) {

                    value = false;
                } else {

                    value = true;
                }
                // the progress bar only shows while loading
                if (value) {

                    mFrameVisibility = View.GONE;
                } else {

                    mFrameVisibility = View.VISIBLE;
                }
                actionTextEnabled = mButtonEnabled;
            }

            // The watcher needs a non-null view model; without one, watcher stays null and the
            // inputs get no after-text callback.
            if (((dirty_flags & 0x30L) != 0L) && (viewModel != null)) {

                FormBinding2.FormTextWatcher textWatcher = this.textWatcher;
                if (textWatcher == null) {

                    textWatcher = new FormBinding2.FormTextWatcher();
                    this.textWatcher = textWatcher;
                }
                watcher = textWatcher.bind(viewModel);
            }

            // The second field is read and re-registered only when it, the view model or a full
            // rebind is flagged; otherwise the later setText for it is skipped as well.
            if ((dirty_flags & 0x32L) != 0L) {

                ObservableField verificationCode = viewModel != null ? viewModel.getSecondField() : null;
                updateRegistration(1, verificationCode);

                if (verificationCode != null) {

                    verificationCodeValue2 = (String)verificationCode.get();
                }
            } else {

                verificationCodeValue2 = null;
            }
        } else {

            verificationCodeValue2 = null;
            watcher = null;
            actionTextEnabled = false;
            resEndPart = null;
        }

        String verificationCodeValue = null;
        // Handles the first field the same way as the block above, using slot 3 and bit 0x8.
        if ((dirty_flags & 0x38L) != 0L) {

            ObservableField verificationCode = viewModel != null ? viewModel.getFirstField() : null;
            updateRegistration(3, verificationCode);

            if (verificationCode != null) {

                verificationCodeValue = (String)verificationCode.get();
            }
        } else {

            verificationCodeValue = null;
        }

        if ((0x35L & dirty_flags) != 0L) {

            actionButton.setEnabled(actionTextEnabled);
            // Attaches mClickListener3 and makes the button clickable only while actionTextEnabled
            // is true.
            ViewBindingAdapter.setOnClick(actionButton, mClickListener3, actionTextEnabled);
        }

        if ((dirty_flags & 0x31L) != 0L) {

            TextViewBindingAdapter.setText(this.actionButton, resEndPart);
            this.progressBar.setVisibility(mFrameVisibility);
        }

        if ((dirty_flags & 0x20L) != 0L) {

            // The link and row listeners never depend on model values, so they are set only on a
            // full rebind.
            linkText.setOnClickListener(this.mClickListener1);
            this.mContainer.setOnClickListener(this.mClickListener2);
        }

        if ((dirty_flags & 0x38L) != 0L) {

            TextViewBindingAdapter.setText(firstField, verificationCodeValue);
        }

        if ((dirty_flags & 0x30L) != 0L) {

            // Both inputs share one after-text watcher, and each has its own inverse listener that
            // syncs its text into the model.
            TextViewBindingAdapter.setTextWatcher(firstField, null, null, watcher, firstFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(secondField, null, null, watcher, secondFieldWatcher);
        }

        if ((dirty_flags & 0x32L) != 0L) {

            TextViewBindingAdapter.setText(secondField, verificationCodeValue2);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            // Any set dirty bit means executeBindings still has work to do.
            if (this.mDirtyFlags == 0L) {

                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Assigns rather than ORs, replacing pending bits with the full-rebind bit; every mask
            // in executeBindings includes 0x20, so this one bit refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // sourceId identifies the IndexedClickListener that fired: 1 submits with an empty string,
        // 2 is the link and 3 is the row. Each action is skipped when no view model is set.
        switch(sourceId) {
            case 1:

                FormViewModel viewModel = this.viewModel;
                if (viewModel != null) {

                    viewModel.submit("");
                }

            break;

            case 2:

                FormViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {

                    viewModel2.onLinkClick();
                }

            break;

            case 3:

                FormViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {

                    viewModel3.onRowClick();
                }
        }
    }

    /**
     * Forwards after-text callbacks to the view model. bind returns null for a null model, so no
     * callback is installed and afterTextChanged never runs without a model.
     */
    public static class FormTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private FormViewModel viewModel;

        public FormBinding2.FormTextWatcher bind(FormViewModel viewModel) {

            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable text) {

            viewModel.onTextChanged(text);
        }
    }
}
