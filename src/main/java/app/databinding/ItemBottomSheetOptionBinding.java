/*
 * Binds a picker option row to an ItemPresenter. setPresenter and invalidateAll set the single
 * dirty bit and schedule a pass. Each pass reads the presenter's current item state once and
 * rewrites the label, the tick and the row's click listener from it. Nothing is registered for
 * observation, so a change inside the item state shows only after the next setPresenter or
 * invalidateAll.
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

import app.picker.Item;
import app.picker.ItemPresenter;
import app.resources2.DrawableRes;

/**
 * Binding of item_bottom_sheet_option, a picker option row: the option's text (its string
 * resource), a tick on the selected option, and a click on the row to the presenter.
 */
public class ItemBottomSheetOptionBinding extends ListItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    /**
     * Private to this binding: mapped from slots 1 and 2 rather than handed to the superclass.
     */
    private final ImageView icon;
    private final TextView label;

    public ItemBottomSheetOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the icon and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            setPresenter((ItemPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ItemPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemPresenter presenter = this.presenter;
        // No presenter, or a null state, leaves item null, which clears the label and the tick.
        Item item = presenter != null ? presenter.getItemState().get() : null;
        // getOrder() is passed to getString as a string resource id, so it must name an existing
        // string or getString throws.
        this.label.setText(item != null ? getRoot().getContext().getString(item.getOrder()) : null);
        // Resource id 0 leaves the icon empty, so a recycled row drops an earlier tick.
        this.icon.setImageResource(item != null && item.isSelected() ? DrawableRes.tick : 0);
        // A null presenter removes the listener instead of leaving one bound to an old presenter.
        getRoot().setOnClickListener(presenter != null ? presenter::onClick : null);
    }
}
