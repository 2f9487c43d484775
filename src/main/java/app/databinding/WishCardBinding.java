/*
 * Binds one Wish to a material card: name, status text and colour, id, timestamp, an optional
 * result section and an optional content image. setWish, setViewModel and change events from the
 * observed wish (slot 0) or its content Item (slot 1) OR bits into dirtyFlags and request a
 * rebind. executeBindings snapshots and clears the flags, then refreshes only the views whose mask
 * intersects them. An included divider binding is kept in step for lifecycle, invalidation,
 * pending checks and execution. Clicks on the content area go through onItemClick to the current
 * WishListViewModel.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.IndexedClickListener;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;
import app.wish2.WishListViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sylera.raf.data.model.Wish;
import com.sylera.raf.data.model.base.Item;
import com.google.android.material.card.MaterialCardView;

public class WishCardBinding extends BaseWishCardBinding
    implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final IncludedLayouts includes;
    static {
        // Sized to the 13 binding slots. The divider layout is included under view slot 1, the
        // list layout, and lands in slot 10.
        includes = new IncludedLayouts(13);
        includes.setIncludes(1
                , new String[] {"include_list_divider"}
                , new int[] {10}
                , new int[] {LayoutIds.include_list_divider});
    }
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views matched only by id go to slots 11 and 12, which the constructor passes to the base
        // class.
        viewsWithIds.put(ViewIds.wish_info_container, 11);
        viewsWithIds.put(ViewIds.wish_meta_container, 12);
    }
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final LinearLayout listLayout;
    @NonNull
    private final CheckableBinding dividerBinding;
    @NonNull
    private final TextView resultText;
    @Nullable
    private final View.OnClickListener clickListener;
    // Bits: 0x1 wish, 0x2 content object, 0x4 click handler, 0x8 name, 0x10 timestamp, 0x20 status, 0x40 all
    private long dirtyFlags = -1L;

    public WishCardBinding(@NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the wish registered in setWish; slot 1 is its content Item, registered in
            // executeBindings.
            return onWishChanged((Wish) object, fieldId);
        case 1 :
            return onItemChanged((Item) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each wish property id to the dirty bit whose mask covers the affected views. For
     * example, id 19 sets 0x8, which only the 0x49 mask checks, so just the name text is
     * rewritten. Any other id returns false.
     */
    private boolean onWishChanged(Wish Wish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(Item Item, int fieldId) {
        // A whole-item change reuses the content-object bit, so the image URL and visibility are
        // read again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included divider binding observes lifecycle-aware data with the same
        // owner.
        dividerBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 routes to setWish and id 35 to setViewModel; any other id returns false.
        if (17 == variableId) {
            setWish((Wish) variable);
        }
        else if (35 == variableId) {
            setViewModel((WishListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWish(@Nullable Wish Wish) {
        // Registers before storing, so change events from the new wish replace those from the
        // previous one; a null wish only drops the registration.
        updateRegistration(0, Wish);
        this.wish = Wish;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WishListViewModel clickHandler) {
        // Only bit 0x4 is set, and no mask in executeBindings includes it, so a new view model
        // rewrites no view. The handler is read when a click arrives.
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int pos, View v) {
        Wish wish__1 = wish;
        WishListViewModel os_clickHandler = clickHandler;
        if (os_clickHandler != null) {
            os_clickHandler.dispatchWishClick(v, wish__1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String themeText = null;
        String WishText = null;
        boolean hasResult = false;
        int viewRootContentVISIBLE = 0;
        String imageUrl = null;
        boolean contentExistEMPTY = false;
        String timestampToString = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Wish Wish = this.wish;
        int wishId = 0;
        String wishStatusText = null;
        boolean contentExistVISIBLE = false;
        boolean contentExist = false;
        String getNameToStringWishName = null;
        int wishStatus = 0;
        // 0x7b is every bit except 0x4, so the computation steps run for any change that touches
        // views.
        long dirtyFlags_1 = dirtyFlags & 0x7bL;
        if (dirtyFlags_1 != 0) {
            // Runs on a new wish or a full invalidation and rereads the result, status text and
            // id. With a null wish the id stays 0, so the id text is formatted from 0 and the
            // result counts as empty.
            long dirtyFlags_2 = dirtyFlags & 0x41L;
            if (dirtyFlags_2 != 0) {
                if (Wish != null) {
                    wishStatusText = Wish.getResult();
                    WishText = Wish.getStatusText();
                    wishId = Wish.getId();
                }
                // True when the result is empty. For example, a result of "" makes it true,
                // hasResult false, the result layout GONE and the divider unchecked.
                contentExistVISIBLE = TextUtils.isEmpty(wishStatusText);
                themeText = idView.getResources().getString(ThemeIds.wish_id_format, wishId);
                if (dirtyFlags_2 != 0) {

                    if(contentExistVISIBLE) {
                        dirtyFlags |= 0x1100L;
                    }
                    else {
                        dirtyFlags |= 0x880L;
                    }

                }
                hasResult = !contentExistVISIBLE;
            }
            // Re-registers slot 1 on the current content object, so events from a content object
            // the wish no longer holds stop reaching this binding.
            long dirtyFlags_3 = dirtyFlags & 0x43L;
            if (dirtyFlags_3 != 0) {
                Item contentObject = null;
                if (Wish != null) {
                    contentObject = Wish.getContentObject();
                }
                this.updateRegistration(1, contentObject);
                if (contentObject != null) {
                    imageUrl = contentObject.getImageUrl();
                }
                contentExist = (contentObject) != null;
                contentExistEMPTY = (contentObject) == null;
                if (dirtyFlags_3 != 0) {
                    if(contentExist) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }

                }

                if(((dirtyFlags & 0x43L) != 0L)) {
                    if(contentExistEMPTY) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // The image is GONE when there is no content object and VISIBLE otherwise.
                viewRootContentVISIBLE = (contentExistEMPTY) ? View.GONE : View.VISIBLE;
            }
            // This step and the next two each combine the wish and full-invalidation bits with one
            // property bit, so a single property event reads only its own getter.
            long dirtyFlags_4 = dirtyFlags & 0x49L;
            if (dirtyFlags_4 != 0) {
                getNameToStringWishName = null;
                if (Wish != null) {
                    getNameToStringWishName = Wish.getName();
                }
            }
            long dirtyFlags_5 = dirtyFlags & 0x61L;
            if (dirtyFlags_5 != 0) {
                wishStatus = 0;
                if (Wish != null) {
                    // safeUnbox turns a null status into 0 before it picks a text colour.
                    wishStatus = safeUnbox(Wish.getStatus());
                }
            }
            long dirtyFlags_6 = dirtyFlags & 0x51L;
            if (dirtyFlags_6 != 0) {
                if (Wish != null) {
                    timestampToString = Wish.getTimestamp();
                }
            }
        }
       // Visibility, image load, focusability and clickability of the content area all follow
       // whether a content object exists.
       if ((dirtyFlags & 0x43L) != 0L) {
           this.imageView.setVisibility(viewRootContentVISIBLE);
            ViewBinders.loadImagePlain(imageView, imageUrl);
           this.contentLayout.setFocusable(contentExist);
           ViewBindingAdapter.setOnClick(this.contentLayout, this.clickListener,
                   contentExist);


        }
        if ((dirtyFlags & 0x41L) != 0L) {
            this.resultLayout.setVisibility(contentExistVISIBLE ? View.GONE : View.VISIBLE);

            // Tells the divider whether a result is shown; the divider's own executeBindings runs
            // at the end of this method.
            this.dividerBinding.setChecked(hasResult);
            TextViewBindingAdapter.setText(resultText, wishStatusText);

            TextViewBindingAdapter.setText(statusView, WishText);
            TextViewBindingAdapter.setText(idView, themeText);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            TextViewBindingAdapter.setText(nameView, getNameToStringWishName);
        }

        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBinders.bindTextColor(statusView, wishStatus);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(timestampView, timestampToString);
        }
        // Runs the divider's pending bindings on every pass, so its setChecked value applies in
        // the same pass.
        executeBindingsOn(dividerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the divider counts as pending for the card.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every view mask, so the next pass refreshes every view; the divider is
            // invalidated as well.
            dirtyFlags = 0x40L;
        }
        dividerBinding.invalidateAll();
        requestRebind();
    }

    private WishCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for the wish and one for its content object. Slots 0, 1, 9
        // and 10 stay here as the card root, list layout, result text and divider binding; the
        // other slots go to the base class.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[11]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.imageView.setTag(null);
        this.resultLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.listLayout = (LinearLayout) bindings[1];
        this.listLayout.setTag(null);
        this.dividerBinding = (CheckableBinding) bindings[10];
        // Registers the divider as this binding's child, so the framework tracks it together with
        // the card.
        setContainedBinding(dividerBinding);
        this.resultText = (TextView) bindings[9];
        this.resultText.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.timestampView.setTag(null);
        this.idView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
