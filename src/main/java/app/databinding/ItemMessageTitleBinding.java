/*
 * Binds a message item's title, description and icon to an ItemViewModel, the detail model.
 * Setting that model marks the binding dirty and schedules a pass. executeBindings then copies the
 * model's name, author and image URL into the three views, or null when no model is set.
 * onFieldChange registers nothing, so a change inside the model's fields shows only after the
 * model is set again or invalidateAll runs. mDirtyFlags is read and written under the binding's
 * own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.ui.util.ViewBinders;

/**
 * Binding of item_message_title, the item a chat message shares: its name (title), author
 * (description) and cover (icon) from the item model (variable 31). The model is filled once, so a
 * pass reads it whole.
 */
public class ItemMessageTitleBinding extends InfoBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only view map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit, so the binding counts as pending from its creation until the first pass
     * clears the flags.
     */
    private long mDirtyFlags = -1;

    public ItemMessageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots; the private constructor reads slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // mapBindings found these views by their tags; the tags are cleared once the views are
        // held in fields.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.description.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, which writes nulls until a detail model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with one bit; the pass writes every view
            // whatever bits are set.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // An unknown id returns false; a value of the wrong type for id 31 or 35 fails its cast
        // with ClassCastException.
        if (31 == variableId) {
            setDetailViewModel((ItemViewModel) variable);
        } else if (35 == variableId) {
            setViewModel((MessageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDetailViewModel(@Nullable ItemViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        // The model is stored before invalidateAll, so the scheduled pass reads it; null blanks
        // all three views.
        invalidateAll();
    }

    public void setViewModel(@Nullable MessageViewModel viewModel) {
        // Only stores the model, with no dirty bit and no rebind, and executeBindings never reads
        // it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags first means a setter call during the pass sets them again and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // One local read, so all three views are written from the same model even if the field
        // changes meanwhile.
        ItemViewModel item = detailViewModel;
        TextViewBindingAdapter.setText(title, item != null ? item.getName().get() : null);
        TextViewBindingAdapter.setText(description, item != null ? item.getAuthor().get() : null);
        // A null URL is passed when there is no model.
        ViewBinders.loadImagePlain(icon, item != null ? item.getImageUrl().get() : null);
    }
}
