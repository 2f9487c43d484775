/*
 * Binds an item row of six views to a filter ItemViewModel. setViewModel stores the model, sets
 * the dirty bit, notifies property 35 and schedules a pass. executeBindings writes the name,
 * author, image and status icon from the model and attaches two click listeners, or writes nulls
 * and removes the listeners when there is no model. onFieldChange registers nothing, so changes
 * inside the model's fields show only when the model is set again or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.filter.ItemViewModel;
import app.ui.util.ViewBinders;

/**
 * Binding of item_raf_more_list, an item row: the item's name, author, image and status button;
 * the row opens the item, the status button gives it a status (ItemViewModel.onAddClick), as the
 * grid card (CardItemBinding) does.
 */
public class ItemRafMoreListBinding extends ActionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemRafMoreListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root ConstraintLayout, slots 1 to 5 are the child views passed
        // to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemRafMoreListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.backButton.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        // rootLayout is slot 0, the root view itself; setRootTag then tags it with this binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
        // Only id 35 is accepted; a value that is not a filter ItemViewModel fails its cast.
        if (35 == variableId) {
            setViewModel((ItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // OR keeps any bits already pending, unlike invalidateAll's plain assignment.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 35 changed, before the pass is scheduled.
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
            // Flags are cleared before the model is read, so a setViewModel call during the pass
            // schedules another.
            mDirtyFlags = 0;
        }
        // The local is effectively final, as the lambda below needs; both listeners keep the model
        // of this pass until the next pass replaces them.
        ItemViewModel viewModel = mViewModel;
        TextViewBindingAdapter.setText(this.titleText, viewModel != null ? viewModel.getName().get() : null);
        TextViewBindingAdapter.setText(this.subtitleText, viewModel != null ? viewModel.getAuthor().get() : null);
        ViewBinders.loadImagePlain(this.iconView, viewModel != null ? viewModel.getImageUrl().get() : null);
        // The status value goes to ViewBinders.setStatusIcon, with null when there is no model.
        ViewBinders.setStatusIcon(this.backButton, viewModel != null ? viewModel.getIsInRaf().get() : null);
        // With no model the listener is set to null, so a click on the row calls nothing.
        this.rootLayout.setOnClickListener(viewModel != null ? v -> viewModel.openItem() : null);
        // The method reference matches OnClickListener, so onAddClick receives the status button
        // as its View.
        this.backButton.setOnClickListener(viewModel != null ? viewModel::onAddClick : null);
    }
}
