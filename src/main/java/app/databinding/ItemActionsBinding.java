/*
 * Binds the action row of an item screen. The row has a shelf button whose label and enabled state
 * follow the bound Item, detail and remove buttons, and a shimmer layout that stands in for them
 * while the view model's loading LiveData is true. setItem observes the Item directly, and
 * executeBindings re-registers the loading LiveData on each relevant pass; changes from either
 * source reach onFieldChange, which only ORs bits into dirtyFlags. executeBindings then takes and
 * clears those bits and updates only the views whose mask matches. All three buttons share one
 * click target, onItemClick, which tells them apart by the source id given to each
 * IndexedClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sylera.raf.data.model.base.Item;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.base.BaseViewModel;
import app.listeners.IndexedClickListener;
import app.detail.ItemDetailBase;
import app.ui.util.ViewBinders;

public class ItemActionsBinding extends ShimmerBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;

    // views
    @NonNull
    private final FrameLayout shimmerContainer;
    @NonNull
    private final LinearLayout shelfLayout;
    @NonNull
    private final MaterialButton shelfButton;
    @NonNull
    private final MaterialButton detailButton;
    @NonNull
    private final MaterialButton removeButton;

    // listeners
    @NonNull
    private final View.OnClickListener detailClickListener;
    @NonNull
    private final View.OnClickListener removeClickListener;
    @NonNull
    private final View.OnClickListener shelfClickListener;

    // 0x1 item, 0x2 loading state, 0x4 view model, 0x8 request shelf flag, 0x10 isInRaf, 0x20 full rebind
    private long dirtyFlags = -1;

    public ItemActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the container, 1 the shelf row, 2 to 4 the shelf, detail and remove
        // buttons, and 5 the shimmer layout handed to ShimmerBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    private ItemActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 observed local ids: 0 for the Item and 1 for the loading LiveData.
        super(bindingComponent, root, 2
                , (ShimmerFrameLayout) bindings[5]
        );

        this.shimmerContainer = (FrameLayout) bindings[0];
        this.shimmerContainer.setTag(null);
        this.shelfLayout = (LinearLayout) bindings[1];
        this.shelfLayout.setTag(null);
        this.shelfButton = (MaterialButton) bindings[2];
        this.shelfButton.setTag(null);
        this.detailButton = (MaterialButton) bindings[3];
        this.detailButton.setTag(null);
        this.removeButton = (MaterialButton) bindings[4];
        this.removeButton.setTag(null);

        // The base class holds the shimmer layout from slot 5, so its tag is cleared through the
        // inherited field.
        this.shimmerLayout.setTag(null);

        setRootTag(root);

        // listeners
        detailClickListener = new IndexedClickListener(this, 2);
        removeClickListener = new IndexedClickListener(this, 3);
        shelfClickListener = new IndexedClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and every mask in executeBindings includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered by setItem and slot 1 by executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeItem((Item) object, fieldId);
            case 1:
                return onChangeLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(Item Item, int fieldId) {
        // fieldId 0 marks the whole item as changed, so everything that reads the item is redone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Item reports property changes by id: 22 sets the request-shelf bit and 12 the
        // isInRaf bit, while 0 marks the whole item.
        if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 17 sets the item and 35 the view model; any other id returns false.
        if (17 == variableId) {
            setItem((Item) value);
        } else if (35 == variableId) {
            setViewModel((ItemDetailBase) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Item Item) {
        // Registering before storing moves the property listener to the new item, so its later
        // changes reach onChangeItem; a null item drops the listener.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemDetailBase ViewModel) {
        // The view model itself is not observed; only its loading LiveData is registered, on the
        // next binding pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean IsOnRequestShelf = false;
        boolean shelfButtonEnabled = false;
        int ContentTypeNNull = 0;
        int shelfLayoutVisibility = 0;
        int shimmerVisibility = 0;
        String itemIsInRaf = null;
        Integer itemContentType = null;
        Item item = this.item;

        // Only getLoading is read from the view model during binding, so the base type is enough
        // here.
        BaseViewModel viewModel = this.viewModel;


        // 0x39 = full rebind, item, request-shelf or isInRaf bit. A null item leaves the
        // shelf flag false and the content type null.
        if ((dirtyFlags & 0x39L) != 0) {
            if (item != null) {
                itemContentType = item.getContentType();
                IsOnRequestShelf = item.isOnRequestShelf();
                itemIsInRaf = item.getIsInRaf();
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (IsOnRequestShelf) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // safeUnbox turns a null content type into 0, so setButtonLabel always gets an int.
            ContentTypeNNull = safeUnbox(itemContentType);
            // Enabled is recomputed only for a full rebind, an item change or a request-shelf
            // change; for example, an isInRaf-only change (0x10) gives 0x10 & 0x29 = 0, so the
            // enabled state is not reapplied and only the label is redone.
            if ((dirtyFlags & 0x29L) != 0) {
                shelfButtonEnabled = !IsOnRequestShelf;
            }
        }
        // 0x26 is full rebind, view model or loading change.
        if ((dirtyFlags & 0x26L) != 0) {

            LiveData viewModelLoading = null;

            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            // Slot 1 follows whatever LiveData the current view model returns; a null view model
            // or a null value unboxes to false, which shows the buttons and hides the shimmer.
            updateLiveDataRegistration(1, viewModelLoading);
            boolean viewModelLoadingGet =
                    safeUnbox(viewModelLoading != null ?
                            (Boolean) viewModelLoading.getValue()
                            : null);
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModelLoadingGet) {
                    dirtyFlags |= 0x880L;
                } else {
                    dirtyFlags |= 0x440L;
                }
            }
            // while loading, the shimmer stands in for the buttons
            shelfLayoutVisibility = viewModelLoadingGet ? View.INVISIBLE : View.VISIBLE;
            shimmerVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Both visibilities are applied under the same mask that computed them, so the zero
            // defaults are never applied on their own.
            this.shelfLayout.setVisibility(shelfLayoutVisibility);
            this.shimmerLayout.setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.shelfButton.setEnabled(shelfButtonEnabled);
            // setOnClick attaches the shelf listener and sets clickability to the same flag, so
            // for an item already on the request shelf the button is neither enabled nor
            // clickable.
            ViewBindingAdapter.setOnClick(this.shelfButton, this.shelfClickListener, shelfButtonEnabled);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // The label takes isInRaf, the content type and the shelf flag together, so a change
            // to any of them redoes the whole label.
            ViewBinders.setButtonLabel(this.shelfButton, itemIsInRaf, ContentTypeNNull, IsOnRequestShelf);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The detail and remove listeners never change, so they are attached only on a full
            // rebind.
            this.detailButton.setOnClickListener(this.detailClickListener);
            this.removeButton.setOnClickListener(this.removeClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ItemDetailBase viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        Item item = this.item;


        // Source 1 (shelf button) calls onDetailClick. Source 2 (detail button) calls showFooter
        // with the item's premium flag and needs both a view model and an item. Source 3 (remove
        // button) calls onShareItem. With a null view model every click does nothing.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDetailClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && (item != null);
                if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {


                    viewModel.showFooter(callbackArg_0, item.isPremium());
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onShareItem(callbackArg_0);
                }
                break;
            }
        }
    }
}
