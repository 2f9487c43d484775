/*
 * Binds a RafItemPresenter to a selectable card: thumbnail and progress-bar visibility, a title, a
 * plural item count and a checkbox. The menu button calls showOptions() and the card calls
 * toggleInRaf(). executeBindings() reads five observables from the item and re-registers each in
 * its own slot whenever its section runs: getPrivate() in 0, getItemCount() in 1, getBusy() in 2,
 * getTitle() in 3 and getInRaf() in 4. A change in slot k marks bit 1<<k. setItem() marks 0x20 and
 * invalidateAll() marks 0x40; both bits are in every view mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.norvevik.RafItemPresenter;
import app.resources2.PluralIds;

public class ItemActionBinding extends SelectableCardBinding implements IndexedClickListener.ClickTarget {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Both tables are null, so all seven views come from tags, and the constructor clears each of
     * those tags.
     */
    private static final SparseIntArray viewsWithIds;

    private final View.OnClickListener firstClickListener;

    private final TextView quantityText;

    private final View.OnClickListener secondClickListener;

    private final TextView titleText;

    /**
     * Bits 0x1 to 0x10 follow slots 0 to 4, 0x20 marks a new item and 0x40 a full rebind. The
     * starting value of -1 keeps the binding pending until the constructor's invalidateAll() runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public ItemActionBinding(final DataBindingComponent bindingComponent, final View view) {
        // The seven views are card 0, selectBox 1, titleText 2, quantityText 3, progressBar 4,
        // thumbnail 5 and menuButton 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, ItemActionBinding.includedLayouts, ItemActionBinding.viewsWithIds));
    }

    private ItemActionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Five observable slots, 0 to 4, matching the cases in onFieldChange and the registrations
        // in executeBindings().
        super(bindingComponent, view, 5, (ImageButton)array[6], (ContentLoadingProgressBar)array[4], (ImageView)array[5], (CheckBox)array[1], (CardView)array[0]);
        this.menuButton.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnail.setTag(null);
        (this.titleText = (TextView)array[2]).setTag(null);
        (this.quantityText = (TextView)array[3]).setTag(null);
        this.selectBox.setTag(null);
        this.card.setTag(null);
        this.setRootTag(view);
        // Ids 2 and 1 select the branch taken in onItemClick().
        this.firstClickListener = new IndexedClickListener(this, 2);
        this.secondClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Case k matches the slot k registration in executeBindings(): 0 getPrivate(), 1
        // getItemCount(), 2 getBusy(), 3 getTitle(), 4 getInRaf().
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onEnabledChanged((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onLabelChanged((MutableLiveData)o, n2);
            }
            case 2: {
                return this.onCountChanged((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onQuantityChanged((ObservableInt)o, n2);
            }
            case 0: {
                return this.onTitleChanged((MutableLiveData)o, n2);
            }
        }
    }

    @Override
    protected void executeBindings() {
        int progressVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RafItemPresenter item = this.item;
        int thumbnailVisibility;
        String title;
        String quantityString;
        boolean inRafChecked;
        if ((dirtyFlags & 0x7FL) != 0L) {
            // 8 is View.GONE. The busy section lowers it to 0 (VISIBLE) only when busy reads true,
            // so a null item or a null busy value hides the bar.
            progressVisibility = 8;
            if ((dirtyFlags & 0x61L) != 0x0L) {
                LiveData privatePrivate;
                if (item != null) {
                    privatePrivate = item.getPrivate();
                }
                else {
                    privatePrivate = null;
                }
                this.updateLiveDataRegistration(0, privatePrivate);
                // safeUnbox turns a missing item, a missing LiveData or a null value into false.
                // true gives thumbnail visibility 0, and anything else gives 8.
                final boolean showThumbnail = ViewDataBinding.safeUnbox((privatePrivate != null) ? (Boolean)privatePrivate.getValue() : null);
                if (showThumbnail) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                if (!showThumbnail) {
                    thumbnailVisibility = 8;
                }
                else {
                    thumbnailVisibility = 0;
                }
            }
            else {
                thumbnailVisibility = 0;
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableInt itemCount;
                if (item != null) {
                    itemCount = item.getItemCount();
                }
                else {
                    itemCount = null;
                }
                this.updateRegistration(1, itemCount);
                int count;
                if (itemCount != null) {
                    count = itemCount.get();
                }
                else {
                    // With no item or no count, 0 is used for both the plural form and its
                    // argument.
                    count = 0;
                }
                this.quantityText.getResources().getQuantityString(PluralIds.itemCount, count, Integer.valueOf(count));
                // Example: if getItemCount() changes to 4, the slot 1 handler sets 0x2. The next
                // pass runs only the 0x62 section, selects the plural form for 4 with 4 filled in,
                // and updates quantityText alone.
                quantityString = this.quantityText.getResources().getQuantityString(PluralIds.itemCount, count, Integer.valueOf(count));
            }
            else {
                quantityString = null;
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                ObservableBoolean busy;
                if (item != null) {
                    busy = item.getBusy();
                }
                else {
                    busy = null;
                }
                this.updateRegistration(2, busy);
                boolean isBusy;
                if (busy != null) {
                    isBusy = busy.get();
                }
                else {
                    isBusy = false;
                }
                if (isBusy) {
                    dirtyFlags |= 1024L;
                }
                else {
                    dirtyFlags |= 512L;
                }
                if (isBusy) {
                    progressVisibility = 0;
                }
            }
            else {
                // This 0 is never applied: the progress bar update below uses the same 0x64 mask,
                // which is not set on this path.
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                LiveData titleData;
                if (item != null) {
                    titleData = item.getTitle();
                }
                else {
                    titleData = null;
                }
                this.updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    title = (String)titleData.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                final ObservableBoolean inRaf = (item != null) ? item.getInRaf() : null;
                this.updateRegistration(4, inRaf);
                if (inRaf != null) {
                    inRafChecked = inRaf.get();
                }
                else {
                    inRafChecked = false;
                }
            }
            else {
                inRafChecked = false;
            }
        }
        else {
            // Defaults from skipped sections never reach a view, because each setter below uses
            // the same mask as the section that fills its value.
            quantityString = null;
            title = null;
            inRafChecked = false;
            thumbnailVisibility = 0;
        }
        // 0x40 is set only by invalidateAll(), so the listeners are attached on the first pass and after each
        // full rebind, not on every change.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.menuButton.setOnClickListener(this.firstClickListener);
            this.card.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(this.quantityText, quantityString);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            // The checkbox follows getInRaf(). A null item or null observable unchecks it when
            // this mask is hit.
            CompoundButtonBindingAdapter.setChecked(this.selectBox, inRafChecked);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only id 35 is accepted, and it goes to setItem().
        if (35 != n) {
            return false;
        }
        this.setItem((RafItemPresenter)o);
        return true;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // n is the id given to the listener in the constructor: 2 for the menu button and 1 for
        // the card. A null item makes the click do nothing.
        switch (n) {
            default: {
                return;
            }
            case 2: {
                final RafItemPresenter item2 = this.item;
                if (item2 != null) {
                    item2.showOptions(view);
                    return;
                }
                return;
            }
            case 1: {
                final RafItemPresenter item = this.item;
                if (item != null) {
                    item.toggleInRaf(view);
                }
            }
        }
    }

    @Override
    public void setItem(final RafItemPresenter item) {
        this.item = item;
        synchronized (this) {
            // 0x20 is in every view mask, so a new item re-reads and re-registers all five
            // observables and refreshes every view. The listeners, tied to 0x40, are left as they
            // are.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x40, which every mask holds. The next pass therefore
            // redoes all views and attaches both listeners.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    private boolean onCountChanged(final ObservableBoolean observable, final int n) {
        // Only field 0 of the getBusy() value in slot 2 counts; it marks 0x4, and other field ids
        // return false.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(final ObservableBoolean observable, final int n) {
        // Field 0 of the getInRaf() value in slot 4 marks 0x10, which only the checkbox mask 0x70
        // tests.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onLabelChanged(final MutableLiveData liveData, final int n) {
        // Field 0 of the getTitle() LiveData in slot 3 marks 0x8, which refreshes titleText alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onQuantityChanged(final ObservableInt observable, final int n) {
        // Field 0 of the getItemCount() value in slot 1 marks 0x2, which refreshes quantityText
        // alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(final MutableLiveData liveData, final int n) {
        // Field 0 of the getPrivate() LiveData in slot 0 marks 0x1, which refreshes thumbnail
        // visibility alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
