/*
 * Binds an Item to an eleven-view card and routes a click on one of those views to the view
 * model's trailer action. setItem() and setViewModel() store their values and set dirty bits, and
 * onChangeItem() sets the item bit again when the observed Item reports a change.
 * executeBindings() snapshots and clears mDirtyFlags under the lock, derives texts, image URLs and
 * visibilities from the Item, then pushes them to the views. Bit 0x1 means the item changed, 0x2
 * the view model and 0x4 a full rebind; views are refreshed only when 0x1 or 0x4 is set, and the
 * click listener is attached only on 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.detail.ItemDetailBase;
import app.listeners.IndexedClickListener;
import app.resources2.ThemeIds;
import app.ui.util.ViewBinders;
import com.sylera.raf.data.model.base.Item;

public class ItemCardBinding extends ItemDetailBinding4 implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces that with 0x4. It is
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views into indices 0 to 10; with both tables null, nothing is
        // located through a view id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, slot 0, which setItem() fills and onFieldChange dispatches to
        // onChangeItem().
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.iconImage.setTag(null);
        this.badgeText.setTag(null);
        this.runtimeText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // executeBindings() attaches this listener only under 0x4, which invalidateAll() sets next, so it must exist before
        // that call; index 1 is handed back to onItemClick.
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, so any pending 0x1 or 0x2 is dropped; 0x4 alone
                // passes the 0x5 mask in executeBindings() and also reattaches the click listener.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, so after setViewModel() alone a pass is still reported as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 goes to setItem() and 35 to setViewModel(); any other id returns false to signal
        // it was not accepted.
        if (17 == variableId) {
            setItem((Item) variable);
        }
        else if (35 == variableId) {
            setViewModel((ItemDetailBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Item Item) {
        // Registers the new Item in slot 0, so its later change notifications reach onChangeItem()
        // through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings(); setting the item twice before that pass only ORs the same
        // bit again, and the pass reads whatever mItem holds by then.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemDetailBase ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in no mask tested by executeBindings(), so no view is rebound; onItemClick reads mViewModel
            // at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Item) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled: it marks the whole item dirty and returns true, which lets the
     * base class request a rebind. Any other id returns false and changes nothing.
     */
    private boolean onChangeItem(Item Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a bit set by another thread
            // while views are being bound survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Item Item = mItem;
        String itemFirstName = null;
        String itemSecondName = null;
        String itemReleaseDate = null;
        String itemImageUrl = null;
        String itemEndDate = null;
        Integer itemContentType = null;
        String totalPageString = null;
        String runtimeString = null;
        boolean blurred = false;
        boolean itemBlurSafeUnbox = false;
        int runtimeVisibility = 0;
        int trailerVisibility = 0;
        int totalPageVisibility = 0;
        int secondNameVisibility = 0;

        // Entered when the item changed or on a full rebind. With a null Item every getter result
        // stays null, so texts become null, both unboxed blur flags are false and every optional
        // view is GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            Integer itemTotalPage = null;
            Boolean itemHasBlur = null;
            Integer itemRuntime = null;
            String itemTrailer = null;
            Boolean itemHasBlur1 = null;
            if (Item != null) {
                itemTotalPage = Item.getTotalPage();
                itemFirstName = Item.getFirstName();
                itemSecondName = Item.getSecondName();
                itemHasBlur = Item.hasBlur();
                itemReleaseDate = Item.getReleaseDate();
                itemRuntime = Item.getRuntime();
                itemImageUrl = Item.getImageUrl();
                itemContentType = Item.getContentType();
                itemTrailer = Item.getTrailer();
                itemHasBlur1 = Item.hasBlur();
                itemEndDate = Item.getEndDate();
            }
            // Formatted even when the total is null or zero; in that case the status view is
            // hidden by the visibility computed below.
            totalPageString = this.statusText.getResources().getString(ThemeIds.totalPageFormat, itemTotalPage);
            // Zero and null count alike, since safeUnbox turns null into 0: a total of 0 hides the
            // subtitle and status views, while a total of 12 shows them with 12 formatted in.
            boolean hasTotalPage = ViewDataBinding.safeUnbox(itemTotalPage) != 0;
            boolean hasSecondName = itemSecondName != null;
            // Both blur flags come from hasBlur(): itemBlurSafeUnbox chooses the icon URL below,
            // and blurred is passed to loadImage().
            itemBlurSafeUnbox = ViewDataBinding.safeUnbox(itemHasBlur);
            runtimeString = this.runtimeText.getResources().getString(ThemeIds.runtimeFormat, itemRuntime);
            // Runtime and trailer count as present whenever they are non-null, so a runtime of 0
            // or an empty trailer string still shows its views.
            boolean hasRuntime = itemRuntime != null;
            boolean hasTrailer = itemTrailer != null;
            blurred = ViewDataBinding.safeUnbox(itemHasBlur1);

            if ((dirtyFlags & 0x5L) != 0) {
                if(hasSecondName) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x800 marks that the landscape image is needed (item not blurred)
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemBlurSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(hasRuntime) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(hasTrailer) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            secondNameVisibility = hasSecondName ? View.VISIBLE : View.GONE;
            runtimeVisibility = hasRuntime ? View.VISIBLE : View.GONE;
            trailerVisibility = hasTrailer ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                if(hasTotalPage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            totalPageVisibility = hasTotalPage ? View.VISIBLE : View.GONE;
        }

        // blurred items show their regular image, others the landscape one
        String iconImageUrl = (dirtyFlags & 0x800L) != 0 && Item != null ? Item.getImageLandUrl() : null;
        // Example: a blurred item gets its regular image URL as the icon URL and loads with
        // blurred true, while an unblurred item keeps the getImageLandUrl() value chosen through
        // bit 0x800. When neither 0x1 nor 0x4 is set the URL is cleared, but no view is written in
        // that case.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemBlurSafeUnbox) {
                iconImageUrl = itemImageUrl;
            }
        } else {
            iconImageUrl = null;
        }

        // The title and runtime views share one visibility, and the subtitle and status views
        // share another.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setVisibility(runtimeVisibility);
            this.subtitleText.setVisibility(totalPageVisibility);
            ViewBinders.loadImagePlain(this.thumbnailImage, itemImageUrl);
            ViewBinders.loadImage(this.iconImage, iconImageUrl, blurred);
            this.badgeText.setVisibility(trailerVisibility);
            TextViewBindingAdapter.setText(this.runtimeText, runtimeString);
            this.runtimeText.setVisibility(runtimeVisibility);
            TextViewBindingAdapter.setText(this.priceText, itemFirstName);
            TextViewBindingAdapter.setText(this.statusText, totalPageString);
            this.statusText.setVisibility(totalPageVisibility);
            ViewBinders.bindSuffixText(this.countText, itemReleaseDate, itemEndDate, itemContentType);
            TextViewBindingAdapter.setText(this.footerText, itemSecondName);
            this.footerText.setVisibility(secondNameVisibility);
        }
        // Only a full rebind attaches the listener; setItem() and setViewModel() never set 0x4, so
        // the listener set at construction simply stays.
        if ((dirtyFlags & 0x4L) != 0) {
            this.badgeText.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View v) {
            // The view model is read at click time, so one set after binding is still used; with
            // none set the click does nothing. The index argument is ignored.
            app.detail.ItemDetailBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.playTrailer();
            }
    }
}
