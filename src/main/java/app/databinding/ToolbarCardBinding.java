/*
 * Binds an item view model to a material card holding an avatar image, an image button and a
 * clickable container, re-applying only the views whose inputs changed. Four of the model's
 * observables are registered in slots 0-3, and a change sets the matching bit in mDirtyFlags.
 * setActionModel sets bit 4 and invalidateAll sets bit 5. executeBindings takes and clears the
 * flags under the lock, reads the observables the set bits call for, and updates the stroke color,
 * the status icon and the blurred avatar. Clicks on the card and the container come back through
 * onItemClick, which picks the model method by listener id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.resources2.ColorRes;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

public class ToolbarCardBinding extends ActionCardBinding implements app.listeners.IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public ToolbarCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views. The view with id ViewIds.avatarView is placed at index 4
        // through sViewsWithIds, which is filled in the static block at the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Two listeners, created once in the constructor: id 1 goes on the card and id 2 on the
     * container. Both are installed only on a full rebind.
     */
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    // Bits 0-3 mark changed observables, bit 4 a new view model, bit 5 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Bit 5 (32) alone is enough to redo everything, since it appears in every mask that
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        requestRebind();
    }
    /**
     * True while any bit is set. The initial -1 keeps it true until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Slot n sets bit 1<<n: slot 0 is the image URL, 1 the isInRaf string, 2 the itself flag, and
     * 3 isIdMissing. Only fieldId 0, a whole-value change, counts, and returning true asks the
     * base class for a rebind.
     */
    private boolean onChangeObservableField0(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField1(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField2(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField3(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dispatches by slot; each cast matches the observable registered in that slot in
     * executeBindings. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableField0((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeObservableField1((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeObservableField2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeObservableField3((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Variable id 35 is routed to setActionModel; any other id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setActionModel((app.filter.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Case 1 matches the listener built with id 1 and set on the card, and case 2 the one with id
     * 2 set on the container, which also passes the clicked view on. Any other position does
     * nothing, as does a null model.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
    switch (position) {
        case 1: {
            app.filter.ItemViewModel viewModel = mItemViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                viewModel.openItem();
            }
            break;
        }
        case 2: {
            app.filter.ItemViewModel viewModel = mItemViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onAddClick(view);
            }
            break;
        }
    }
    }
    /**
     * Sets bit 4 instead of re-registering. Bit 4 is in every read mask, so the next
     * executeBindings re-reads all four observables of the new model, and updateRegistration moves
     * the listeners onto them.
     */
    @Override
    public void setActionModel(@Nullable app.filter.ItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Flags are copied and cleared under the lock, so a change arriving during binding schedules
     * another pass rather than being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.filter.ItemViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelImageUrlString = null;
        int statusBindColorValueColorRes1 = 0;
        java.lang.String itemViewModelIsInRafObservableFieldJavaLangString = null;
        boolean itemViewModelIsIdMissingBooleanValue = false;

        // Mask 63 is bits 0-5. With a null model every observable is null, its slot is
        // unregistered, and null or false is bound.
        if ((dirtyFlags & 63L) != 0) {


                // Mask 57 is bits 0 and 3 plus bits 4-5. The image URL and isIdMissing are read
                // together because loadBlurredImage needs both, so a change to either reloads the
                // image.
                if ((dirtyFlags & 57L) != 0) {
                    ObservableField itemViewModelImageUrl = (itemViewModel != null) ? itemViewModel.getImageUrl() : null;
                    ObservableBoolean itemViewModelIsIdMissing = (itemViewModel != null) ? itemViewModel.isIdMissing() : null;
                    updateRegistration(0, itemViewModelImageUrl);
                    updateRegistration(3, itemViewModelIsIdMissing);
                    itemViewModelImageUrlString = (itemViewModelImageUrl != null) ? (java.lang.String) itemViewModelImageUrl.get() : null;
                    itemViewModelIsIdMissingBooleanValue = (itemViewModelIsIdMissing != null) ? itemViewModelIsIdMissing.get() : false;
                }
                // Mask 50 is bit 1 plus bits 4-5. It covers only the isInRaf string, which is
                // passed to ViewBinders.setStatusIcon for the close button.
                if ((dirtyFlags & 50L) != 0) {
                    ObservableField itemViewModelIsInRaf = (itemViewModel != null) ? itemViewModel.getIsInRaf() : null;
                    updateRegistration(1, itemViewModelIsInRaf);
                    itemViewModelIsInRafObservableFieldJavaLangString = (itemViewModelIsInRaf != null) ? (java.lang.String) itemViewModelIsInRaf.get() : null;
                }
                // Mask 52 is bit 2 plus bits 4-5. Example: itself true picks ColorRes.strokeOn,
                // while false or a null observable picks ColorRes.strokeOff, resolved through the
                // card view.
                if ((dirtyFlags & 52L) != 0) {
                    ObservableBoolean itemViewModelItself = (itemViewModel != null) ? itemViewModel.getItself() : null;
                    updateRegistration(2, itemViewModelItself);
                    boolean itemViewModelItselfBooleanValue = (itemViewModelItself != null) ? itemViewModelItself.get() : false;
                    if ((dirtyFlags & 52L) != 0) {
                        dirtyFlags |= itemViewModelItselfBooleanValue ? 128L : 64L;
                    }
                    statusBindColorValueColorRes1 = getColorFromResource(this.cardView, itemViewModelItselfBooleanValue ? ColorRes.strokeOn : ColorRes.strokeOff);
                }
        }
        if ((dirtyFlags & 52L) != 0) {
            this.cardView.setStrokeColor(statusBindColorValueColorRes1);
        }
        if ((dirtyFlags & 50L) != 0) {
            ViewBinders.setStatusIcon(this.closeButton, itemViewModelIsInRafObservableFieldJavaLangString);
        }
        // The listeners are fixed, so they are attached only on a full rebind, which the
        // constructor's invalidateAll triggers.
        if ((dirtyFlags & 32L) != 0) {
            this.container.setOnClickListener(secondClickListener);
            this.cardView.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 57L) != 0) {
            ViewBinders.loadBlurredImage(this.avatarView, itemViewModelImageUrlString, itemViewModelIsIdMissingBooleanValue);
        }
    }
    /**
     * Declares 4 observable slots and hands the superclass four of the mapped views by index. The
     * container, at index 2, is kept in this class.
     */
    private ToolbarCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Clearing the tags removes the binding markers once the views are mapped.
        this.closeButton.setTag(null);
        this.avatarView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[2];
        this.container.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Built with this binding as target and ids 2 and 1, the values that onItemClick switches
        // on.
        secondClickListener = new app.listeners.IndexedClickListener(this, 2);
        firstClickListener = new app.listeners.IndexedClickListener(this, 1);
        // Sets bit 5 so that the first executeBindings binds every view and attaches both
        // listeners.
        invalidateAll();
    }
    /**
     * Filled by the static block before any instance is built, so the public constructor's
     * mapBindings call always sees the avatarView entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarView, 4);
    }
    /**
     * The container is held here rather than passed to the superclass, and it receives the second
     * click listener.
     */
    private final android.widget.LinearLayout container;
}
