/*
 * Backs a wish form whose five text inputs are bound both ways to a WishViewModel's name, year,
 * author, publisher and overview fields. A submit button and a progress bar are driven by
 * canSubmit and loading. setViewModel marks 0x80 and schedules a pass, and executeBindings acts
 * only on the dirty bits it finds, registering observables in slots 0 to 6 again and rewriting
 * just the affected views. Typed text returns through the inverse listeners in mTextAttrChanged,
 * and a button click reaches onItemClick, which calls onSubmit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.listeners.IndexedClickListener;

import app.wish.WishViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_wish. layout1 to layout5 edit the view model's name, year, author,
 * publisher and overview both ways; the button sends the wish while canSubmit holds and nothing
 * is loading, and the progress bar shows while loading. Dirty bits: 0x1 to 0x10 the five fields,
 * 0x20 canSubmit, 0x40 loading, 0x80 the view model, 0x100 a full rebind.
 */
public class FragmentWishBinding extends FilterFormBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener, built once with this binding and id 1, is reused across passes; onItemClick
     * does not examine the id.
     */
    private final View.OnClickListener mSubmitClickListener = new IndexedClickListener(this, 1);
    /**
     * One inverse listener per field, indexed the same way as field and editText.
     */
    private final InverseBindingListener[] mTextAttrChanged = new InverseBindingListener[5];

    private long mDirtyFlags = -1;

    public FragmentWishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, with the views at indexes 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 declares the observable slots: five fields, canSubmit and loading.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[1]
            , (ProgressBar) bindings[2]
            , (View) bindings[3]
            , (AppCompatSpinner) bindings[4]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[10]
            );
        this.applyButton.setTag(null);
        this.progressBar.setTag(null);
        this.divider.setTag(null);
        this.spinner.setTag(null);
        this.labelText.setTag(null);
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.layout4.setTag(null);
        this.layout5.setTag(null);
        for (int i = 0; i < 5; i++) {
            // A final copy of i is needed because the lambda can only capture an effectively final
            // variable.
            final int index = i;
            // Copies the edited text into the matching field; nothing happens without a view model.
            mTextAttrChanged[i] = () -> {
                if (viewModel != null) {
                    field(viewModel, index).set(TextViewBindingAdapter.getTextString(editText(index)));
                }
            };
        }
        setRootTag(root);
        invalidateAll();
    }

    private TextView editText(int index) {
        // Index 0 to 4 picks layout1 to layout5, and any index outside that range throws.
        TextInputLayout[] layouts = {layout1, layout2, layout3, layout4, layout5};
        return layouts[index].getEditText();
    }

    private static ObservableField field(WishViewModel viewModel, int index) {
        // Index 0 is the name, 1 the year, 2 the author and 3 the publisher; 4 and every other
        // index fall to the overview.
        switch (index) {
            case 0:
                return viewModel.getName();
            case 1:
                return viewModel.getYear();
            case 2:
                return viewModel.getAuthor();
            case 3:
                return viewModel.getPublisher();
            default:
                return viewModel.getOverview();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies inside both the 0x180 and 0x1e0 masks, so a full invalidation refreshes
            // all fields, the button state and the watchers.
            mDirtyFlags = 0x100L;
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
        if (35 == variableId) {
            setViewModel((WishViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable WishViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs in 0x80 so that bits already pending from field changes survive.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on this binding that variable 35 changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Slots 0 to 4 are the five fields, 5 canSubmit and 6 loading; each marks its own bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableField and ObservableBoolean
        // report on set, marks a bit; other ids return false and start no pass. Slot 2 changing,
        // for example, sets 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View callbackArg) {
        // Reads the field once into a local, so the null check and the call use the same model.
        WishViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmit(callbackArg);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WishViewModel viewModel = this.viewModel;
        for (int i = 0; i < 5; i++) {
            // A field's view is rewritten when its own bit, the view-model bit or the full-rebind
            // bit is set. After the author changes (0x4), only i = 2 passes the test.
            if ((dirtyFlags & ((1L << i) | 0x180L)) != 0) {
                ObservableField text = viewModel != null ? field(viewModel, i) : null;
                updateRegistration(i, text);
                // With no model, the box is cleared.
                TextViewBindingAdapter.setText(editText(i), text != null ? (String) text.get() : null);
            }
        }
        // 0x1e0 covers canSubmit (0x20), loading (0x40), the model and a full rebind. Both inputs
        // are read again together because the button depends on both.
        if ((dirtyFlags & 0x1e0L) != 0) {
            ObservableBoolean canSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
            ObservableBoolean loading = viewModel != null ? viewModel.getLoading3() : null;
            updateRegistration(5, canSubmit);
            updateRegistration(6, loading);
            boolean isLoading = loading != null && loading.get();
            // With canSubmit true and loading false the button is enabled. Once loading turns
            // true, the progress bar shows and the button is disabled, even if canSubmit still
            // holds.
            boolean enabled = canSubmit != null && canSubmit.get() && !isLoading;
            this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            this.applyButton.setEnabled(enabled);
            // The third argument also sets the button's clickable flag to match enabled.
            ViewBindingAdapter.setClickListener(this.applyButton, mSubmitClickListener, enabled);
        }
        // Watchers are attached again only for a new model or a full rebind.
        if ((dirtyFlags & 0x180L) != 0) {
            // Each setTextWatcher call replaces the watcher this adapter installed before on that
            // box, so watchers do not stack.
            for (int i = 0; i < 5; i++) {
                // The name's watcher also lets the view model decide whether the wish can be sent.
                TextViewBindingAdapter.setTextWatcher(editText(i), null, null,
                        i == 0 && viewModel != null ? viewModel::onNameChanged : null, mTextAttrChanged[i]);
            }
        }
    }
}
