/*
 * Binds one selectable card, made of a radio button, a card and a detail text, to a
 * RadioViewModel. Four observable values are each registered in a slot: checked, tag, label and
 * enabled. A change sets a bit in dirtyFlags, and executeBindings takes and clears the bits and
 * updates only the matching views. Being checked also decides whether the detail text is shown.
 * Clicks on the radio button and on the card come back through IndexedClickListener ids to
 * onItemClick, which forwards them to the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.radio.RadioViewModel;

/**
 * Implements ClickTarget so that the two IndexedClickListener instances can report their id.
 */
public class RadioOptionBinding extends RadioCardBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Bits 0x1 to 0x8 stand for slots 0 to 3, 0x10 for a new view model and 0x20 for a full
     * invalidate. The bits 0x40 to 0x200 exist only in the local copy during a bind.
     */
    private long dirtyFlags;
    @NonNull
    private final View.OnClickListener checkClickListener;
    @NonNull
    private final View.OnClickListener cardClickListener;

    public RadioOptionBinding(@NonNull final DataBindingComponent db, @NonNull final View root) {
        // mapBindings collects three tagged views. Index 0 is the card, 1 the radio button and 2
        // the detail text.
        this(db, root, ViewDataBinding.mapBindings(db, root, 3, includes, viewsWithIds));
    }

    private RadioOptionBinding(@NonNull final DataBindingComponent db, @NonNull final View root, @NonNull final Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(db, root, 4, (RadioButton)bindings[1], (CardView)bindings[0], (TextView)bindings[2]);
        dirtyFlags = -1;
        radioButton.setTag((Object)null);
        cardView.setTag((Object)null);
        detailText.setTag((Object)null);
        setRootTag(root);
        // Id 1 calls onRadioClick and id 2 calls onCardClick. These ids must match
        // onItemClick.
        checkClickListener = new IndexedClickListener(this, 1);
        cardClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Slot 3 is the enabled flag, and bit 0x8 updates setEnabled. Only property id 0 marks the
     * slot dirty.
     */
    private boolean onChangeViewModelVisible(final ObservableBoolean field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the checked flag. Bit 0x1 updates the checked state and the visibility of the
     * detail text together.
     */
    private boolean onChangeViewModelChecked(final ObservableBoolean field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the label that is written to the radio button text.
     */
    private boolean onChangeViewModelLabel(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the value stored as the radio button's view tag.
     */
    private boolean onChangeViewModelTag(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each cast must match the type that executeBindings registered in that slot. Unknown slots
     * return false, so no rebind happens.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeViewModelChecked((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeViewModelTag((ObservableField)o, n2);
            }
            case 2: {
                return this.onChangeViewModelLabel((ObservableField)o, n2);
            }
            case 3: {
                return this.onChangeViewModelVisible((ObservableBoolean)o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean result = true;
        // 35 is the id that setViewModel also notifies. Any other id is rejected with false.
        if (35 == n) {
            setViewModel((RadioViewModel)o);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // The model is read when the click happens, so with no model a click does nothing.
        switch (n) {
            case 2: {
                final RadioViewModel mViewModel = viewModel;
                if (mViewModel != null) {
                    mViewModel.onCardClick();
                    break;
                }
                break;
            }
            case 1: {
                final RadioViewModel mViewModel2 = viewModel;
                if (mViewModel2 != null) {
                    mViewModel2.onRadioClick();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable final RadioViewModel item) {
        // Bit 0x10 is in every read mask, so all four values are re-read and registered against
        // the new model. Listeners are not reattached, because that needs bit 0x20.
        viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the bind marks
            // the next pass and is not dropped.
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RadioViewModel mViewModel = viewModel;
        int detailVisibility;
        boolean enabledValue;
        boolean checkedValue;
        String labelValue;
        String tagValue;
        // 0x3F covers all slot bits and both high bits. If none is set, no view write below passes
        // its guard.
        if ((0x3FL & dirtyFlags0) != 0x0L) {
            final long checkedFlags = dirtyFlags0 & 0x31L;
            if (checkedFlags != 0x0L) {
                ObservableBoolean checked = null;
                if (mViewModel != null) {
                    checked = mViewModel.isChecked();
                }
                this.updateRegistration(0, checked);
                if (checked != null) {
                    checkedValue = checked.get();
                }
                else {
                    checkedValue = false;
                }
                if (checkedFlags != 0x0L) {
                    // The branch bit records which way the check went, 0x80 for checked and 0x40
                    // for unchecked. Nothing outside this method reads it.
                    dirtyFlags0 |= checkedValue ? 0x80L : 0x40L;
                }
                // An unchecked or missing value hides the detail text (8 is View.GONE). A checked
                // value shows it (0 is View.VISIBLE).
                if (!checkedValue) {
                    detailVisibility = 8;
                }
                else {
                    detailVisibility = 0;
                }
            }
            else {
                checkedValue = false;
                detailVisibility = 0;
            }
            if ((dirtyFlags0 & 0x32L) != 0x0L) {
                ObservableField tag = null;
                if (mViewModel != null) {
                    tag = mViewModel.getTag();
                }
                this.updateRegistration(1, tag);
                if (tag != null) {
                    tagValue = (String)tag.get();
                }
                else {
                    tagValue = null;
                }
            }
            else {
                tagValue = null;
            }
            if ((dirtyFlags0 & 0x34L) != 0x0L) {
                ObservableField label = null;
                if (mViewModel != null) {
                    label = mViewModel.getLabel();
                }
                this.updateRegistration(2, label);
                if (label != null) {
                    labelValue = (String)label.get();
                }
                else {
                    labelValue = null;
                }
            }
            else {
                labelValue = null;
            }
            // 0x38 is slot 3 plus the high bits. If there is no model, enabled defaults to false,
            // so the radio button is disabled.
            final long enabledFlags = dirtyFlags0 & 0x38L;
            if (enabledFlags != 0x0L) {
                ObservableBoolean enabled = null;
                if (mViewModel != null) {
                    enabled = mViewModel.isEnabled();
                }
                this.updateRegistration(3, enabled);
                if (enabled != null) {
                    enabledValue = enabled.get();
                }
                else {
                    enabledValue = false;
                }
                if (enabledFlags != 0x0L) {
                    dirtyFlags0 |= enabledValue ? 0x200L : 0x100L;
                }
            }
            else {
                enabledValue = false;
            }
        }
        else {
            enabledValue = false;
            labelValue = null;
            detailVisibility = 0;
            checkedValue = false;
            tagValue = null;
        }
        // The checked state and the detail visibility are written together, so the detail text is
        // shown only when the button is checked.
        if ((dirtyFlags0 & 0x31L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checkedValue);
            this.detailText.setVisibility(detailVisibility);
        }
        if ((dirtyFlags0 & 0x38L) != 0x0L) {
            this.radioButton.setEnabled(enabledValue);
        }
        // Listeners are attached only on a full rebind. The card listener goes on cardView.
        if ((dirtyFlags0 & 0x20L) != 0x0L) {
            this.radioButton.setOnClickListener(this.checkClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags0 & 0x32L) != 0x0L) {
            // Replaces the null tag set in the constructor with the model's tag string, or null if
            // the model has none.
            this.radioButton.setTag((Object)tagValue);
        }
        if ((dirtyFlags0 & 0x34L) != 0x0L) {
            // The label becomes the radio button's own text; the detail text is not changed here.
            TextViewBindingAdapter.setText(this.radioButton, labelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every read mask and the listener guard include.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }
}
