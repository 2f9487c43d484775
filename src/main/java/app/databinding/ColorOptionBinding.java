/*
 * Binds a color option row to a ColorActions presenter, reading its observable color, selected
 * flag, label and count into an action button, a selected icon and a count text. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, then updates only the views whose bits are set. Clicks on the
 * root layout and list container go through two IndexedClickListener instances to onItemClick,
 * which forwards them to the presenter by source id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import colors.ColorActions;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedClickListener;
import app.resources2.DrawableRes;
import app.resources2.PluralIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;

@SuppressWarnings("unchecked")
public class ColorOptionBinding extends ButtonListBinding implements IndexedClickListener.ClickTarget {

    /**
     * No included layouts, so mapBindings fills the bindings array only from this layout's own
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no view is looked up by id; every slot comes from the layout's binding
        // tags.
        sViewsWithIds = null;
    }

    // dirty bits: 0x1 color, 0x2 selected, 0x4 label, 0x8 count, 0x10 presenter, 0x20 everything
    private long mDirtyFlags;

    /**
     * Bindings slot 0, the layout root; receives the click listener with source id 1.
     */
    @NonNull private final ConstraintLayout mRootLayout;

    /**
     * Bindings slot 2; shows the plural count text and is hidden when the count is zero.
     */
    @NonNull private final TextView mCountView;

    /**
     * Bindings slot 4; shows the on or normal switch drawable for the selected flag.
     */
    @NonNull private final ImageButton mSelectedIcon;

    /**
     * Source id 2, attached to listContainer; routes to the presenter's onListClick.
     */
    @NonNull private final View.OnClickListener mClickListener2;

    /**
     * Source id 1, attached to the root layout; routes to the presenter's onRootClick.
     */
    @NonNull private final View.OnClickListener mClickListener1;

    public ColorOptionBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Five slots, indexes 0 to 4, matching the casts in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ColorOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four local fields are the observable slots 0 to 3 registered in executeBindings: color,
        // selected, label and count.
        super(component, root, 4
                , (Button) bindings[1], (LinearLayout) bindings[3]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags drops the binding markers mapBindings used to locate these views.
        this.actionButton.setTag(null);
        this.listContainer.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        mCountView = (TextView) bindings[2];
        this.mCountView.setTag(null);
        mSelectedIcon = (ImageButton) bindings[4];
        this.mSelectedIcon.setTag(null);
        // Links this binding to the root view so the data binding runtime can find it from the
        // view.
        setRootTag(root);
        // listeners
        mClickListener2 = new IndexedClickListener(this, 2);
        mClickListener1 = new IndexedClickListener(this, 1);
        // Runs after the listeners are assigned, because the first pass carries the full-rebind
        // bit and attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and observable callbacks also update; any set
        // bit means executeBindings still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit, and every mask tested in executeBindings includes it,
            // so the next pass refreshes every view and attaches the listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 color, 1 selected, 2 label, 3
        // count. Returning true tells the runtime a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onOptionChanged((ObservableField<Color>) object, fieldId);
            case 1 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onOptionChanged(ObservableField<Color> LiveData, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(ObservableField<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 35 is the only variable this binding accepts; false for any other id tells the caller
        // it was not handled here.
        if (35 == variableId) {
            setPresenter((ColorActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source ids come from the listeners built in the constructor. With no presenter set, the
        // click is dropped.
        if (sourceId == 1) {
            ColorActions presenter = mPresenter;
            if (presenter != null) {
                presenter.onRootClick(view);
            }
        }
        else if (sourceId == 2) {
            ColorActions presenter = mPresenter;
            if (presenter != null) {
                presenter.onListClick(view);
            }
        }
    }

    @Override
    public void setPresenter(@Nullable ColorActions Presenter) {
        // The presenter itself is not observed; bit 0x10 makes the next pass re-read and
        // re-register all four of its observables.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        int countVisibility = 0;
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes that arrive while views
            // are written set fresh bits and request another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorActions presenter = mPresenter;
        Color color;
        Drawable selectedDrawable;
        String label;
        String countText;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 covers color, presenter and full rebind. For example, after setPresenter the
            // flags are 0x10, this mask matches, and the color field is fetched again.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Color> colorField;
                if (presenter != null) {
                    colorField = presenter.getColor();
                }
                else {
                    colorField = null;
                }
                // Points observable slot 0 at the current field, or clears it when null, so later
                // changes to this field reach onOptionChanged.
                updateRegistration(0, colorField);
                if (colorField != null) {
                    color = colorField.get();
                }
                else {
                    color = null;
                }
            }
            else {
                color = null;
            }
            // 0x32 covers selected, presenter and full rebind.
            long selectedFlags = dirtyFlags & 0x32L;
            if (selectedFlags != 0) {
                ObservableBoolean selectedField;
                if (presenter != null) {
                    selectedField = presenter.getSelected();
                }
                else {
                    selectedField = null;
                }
                updateRegistration(1, selectedField);
                boolean selected;
                if (selectedField != null) {
                    selected = selectedField.get();
                }
                else {
                    selected = false;
                }
                if (selectedFlags != 0) {
                    dirtyFlags |= selected ? 0x200L : 0x100L;
                }
                // A null field counts as not selected and gives the normal switch drawable; true
                // gives the on background.
                selectedDrawable = ContextCompat.getDrawable(mSelectedIcon.getContext(), selected ? DrawableRes.switch_bg_on : DrawableRes.switch_normal);
            }
            else {
                selectedDrawable = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> labelField;
                if (presenter != null) {
                    labelField = presenter.getLabel();
                }
                else {
                    labelField = null;
                }
                updateRegistration(2, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
                else {
                    label = null;
                }
            }
            else {
                label = null;
            }
            long countFlags = dirtyFlags & 0x38L;
            if (countFlags != 0) {
                // With no presenter the count is 0, so the text is the zero plural form and the
                // view ends up hidden.
                ObservableInt countField = presenter != null ? presenter.getCount() : null;
                updateRegistration(3, countField);
                int count;
                if (countField != null) {
                    count = countField.get();
                }
                else {
                    count = 0;
                }
                // countVisibility stays 0, View.VISIBLE, unless the count is zero. For a count of
                // 3 the view shows the plural text for 3; for 0 it is GONE.
                boolean isEmpty = count == 0;
                mCountView.getResources().getQuantityString(PluralIds.item_count, count, Integer.valueOf(count));
                // getQuantityString picks the plural form by count and formats the same count into
                // it.
                countText = mCountView.getResources().getQuantityString(PluralIds.item_count, count, Integer.valueOf(count));
                if (countFlags != 0) {
                    dirtyFlags |= isEmpty ? 0x80L : 0x40L;
                }
                if (isEmpty) {
                    countVisibility = View.GONE;
                }
            }
            else {
                countText = null;
            }
        }
        else {
            // Nothing relevant is dirty. These nulls are never written, because every view update
            // below checks its own mask.
            countText = null;
            color = null;
            selectedDrawable = null;
            label = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, label);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Uses the same 0x31 mask as the color read above, so the color passed here is always
            // freshly read.
            ViewBinders.styleTagButton(this.actionButton, color);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners never change, so they are attached only on the full-rebind pass.
            this.listContainer.setOnClickListener(mClickListener2);
            this.mRootLayout.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Text and visibility share the count mask, so a count change always updates both.
            TextViewBindingAdapter.setText(this.mCountView, countText);
            this.mCountView.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mSelectedIcon, selectedDrawable);
        }
    }

}
