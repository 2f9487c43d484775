/*
 * Connects a ClanAddViewModel to the group add screen through three registered observables. Edits
 * flow back through titleWatcher and saves go out through submitListener, both attached on the
 * invalidateAll pass. Each pass rewrites the save button and the progress bar, while the field's
 * text is written only under the bits that can change it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.clan.colors.ClanAddViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_group_add: the title field is two-way with viewModel.title and reports each
 * edit to onTitleChanged; the save button submits, enabled while the title is valid and no request
 * runs; the progress bar shows while one does. Slots 0-2 are title, titleValid and submitting;
 * 0x8 is a new view model and 0x10 invalidateAll.
 */
public class FragmentGroupAddBinding extends LoginFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    /**
     * Reads the field at click time, so a new model needs no new listener; a tap with no model
     * does nothing.
     */
    private final View.OnClickListener submitListener = v -> {
        ClanAddViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    };

    /**
     * The title is set before onTitleChanged runs, so the model sees its field already updated;
     * setting it fires slot 0 and requests a pass that writes the same text back.
     */
    private final TextViewBindingAdapter.AfterTextChanged titleWatcher = s -> {
        ClanAddViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getTitle().set(s.toString());
            viewModel.onTitleChanged(s);
        }
    };

    public FragmentGroupAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the bindings array; index 0 is an untyped view whose tag is cleared with the
        // others.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGroupAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching the three slots executeBindings registers.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[1]
            , (TextInputEditText) bindings[2]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextInputLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.saveButton.setTag(null);
        this.textInput.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 because that bit attaches the listeners and, through the 0x19 mask,
            // also rewrites the text.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 35 is the id setViewModel announces; a value of another type fails the cast.
        if (35 == variableId) {
            setViewModel((ClanAddViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ClanAddViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only propertyId 0, the whole-value change that set reports, counts. The slot number
        // becomes the bit: title gives 0x1, titleValid 0x2 and submitting 0x4.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClanAddViewModel viewModel = this.viewModel;
        ObservableField title = viewModel != null ? viewModel.getTitle() : null;
        ObservableBoolean titleValid = viewModel != null ? viewModel.getTitleValid() : null;
        ObservableBoolean submitting = viewModel != null ? viewModel.getSubmitting() : null;
        // All three slots are re-registered on every pass; with no model each gets null, which
        // drops the old registration.
        updateRegistration(0, title);
        updateRegistration(1, titleValid);
        updateRegistration(2, submitting);
        boolean busy = submitting != null && submitting.get();
        // Attached only on the invalidateAll pass, and both listeners read the model at call time.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, titleWatcher, null);
            this.saveButton.setOnClickListener(submitListener);
        }
        // Example: a change in titleValid alone sets 0x2, which misses 0x19, so the field's text
        // is left alone while the button state below still updates.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textInput, title != null ? (String) title.get() : null);
        }
        // Enabled only when titleValid is true and nothing is submitting; with no model both reads
        // fail and the button stays disabled.
        this.saveButton.setEnabled(titleValid != null && titleValid.get() && !busy);
        this.progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
