/*
 * Binds an item's comment, watched, watch and favorite counts into four text views, and swaps a
 * shimmer placeholder with the content while the view model's loading LiveData is true. Setters
 * and change callbacks set bits in mDirtyFlags. executeBindings snapshots and clears them, then
 * recomputes only the texts whose bits are set, using extra bits above 0x40 within the pass to
 * choose between video and plain wording. Clicks on the four text views go through
 * IndexedClickListener to onItemClick, which calls the view model with a source-specific argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseViewModel;
import app.detail.ItemDetailBase;
import app.listeners.IndexedClickListener;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.base.Item;
import com.facebook.shimmer.ShimmerFrameLayout;

@SuppressWarnings("unchecked")
public class ItemCountsBinding extends ItemShimmerBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four views without binding tags are found by id and put in slots 7 to 10; mapBindings is
        // asked for 11 slots to fit them.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ViewIds.light_comment_button, 7);
        sViewsWithIds.put(ViewIds.light_favorite_wrap, 8);
        sViewsWithIds.put(ViewIds.light_list_watch_wrap, 9);
        sViewsWithIds.put(ViewIds.light_list_watched_wrap, 10);
    }

    // dirty bits: 0x1 item, 0x2 loading, 0x4 view model, 0x8/0x10/0x20 item fields, 0x40 everything
    private long mDirtyFlags;

    /**
     * Bindings slot 1; made INVISIBLE while loading and VISIBLE otherwise.
     */
    @NonNull private final ConstraintLayout mConstraintRoot;
    /**
     * Bindings slot 0, the outer root view.
     */
    @NonNull private final FrameLayout mFrameRoot;

    @NonNull private final View.OnClickListener mClickListener2;

    @NonNull private final View.OnClickListener mClickListener3;

    @NonNull private final View.OnClickListener mClickListener1;

    @NonNull private final View.OnClickListener mClickListener4;

    public ItemCountsBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemCountsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the item and slot 1 the loading LiveData. Slots 7 to
        // 10, found by id, are passed up with the tagged views.
        super(component, root, 2
                , (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[2], (ShimmerFrameLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[4]
                , (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        mFrameRoot = (FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        mConstraintRoot = (ConstraintLayout) bindings[1];
        this.mConstraintRoot.setTag(null);
        // Only tagged views need their tags cleared; the id-mapped slots 7 to 10 are left alone.
        this.title.setTag(null);
        this.shimmer.setTag(null);
        this.watchedView.setTag(null);
        this.price.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new IndexedClickListener(this, 2);
        mClickListener3 = new IndexedClickListener(this, 3);
        mClickListener1 = new IndexedClickListener(this, 1);
        mClickListener4 = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 64 is 0x40, the full-rebind bit. Every mask tested against the incoming flags
            // includes it, so all texts, visibilities and listeners are refreshed.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the item, so its property changes arrive here; slot 1 is the loading
                // LiveData.
                return onItemChanged((Item) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(Item Item, int fieldId) {
        // fieldId 0 is a whole-item change. 15 marks only the watched text (0x8), 14 the watch
        // text (0x10) and 8 the favorite text (0x20), as the masks in executeBindings show. Any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 sets the item and 35 the view model; other ids return false.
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
    public final void onItemClick(int sourceId, View view) {
        // Source 1 goes to onPostsClick, and 2 to 4 call onMediaClick with 10, 11 and 12. Nothing
        // happens without a view model.
        if (sourceId == 1) {
            ItemDetailBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onPostsClick();
            }
        }
        else if (sourceId == 2) {
            ItemDetailBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onMediaClick(10);
            }
        }
        else if (sourceId == 3) {
            ItemDetailBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onMediaClick(11);
            }
        }
        else if (sourceId == 4) {
            ItemDetailBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onMediaClick(12);
            }
        }
    }

    @Override
    public void setItem(@Nullable Item Item) {
        // Registering before storing moves the listener from the old item to the new one; a null
        // item just unregisters.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ItemDetailBase ViewModel) {
        // The view model is not observed itself; its loading LiveData is registered in
        // executeBindings when bit 0x4 is set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Item item = mItem;
        // Read as BaseViewModel, the type that supplies getLoading.
        BaseViewModel viewModel = mViewModel;
        String commentText;
        String favText;
        boolean isVideo;
        // 0x79 joins the item bit, its three field bits and full rebind; loading or view-model
        // changes alone skip all count texts.
        if ((dirtyFlags & 0x79L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // safeUnbox turns a missing item or count into 0, so an unset item shows the
                // zero-count text.
                String count = TextFormatter.format(ViewDataBinding.safeUnbox(item != null ? item.getCommentCount() : null));
                commentText = title.getResources().getString(StringIds.comment_count, count);
            }
            else {
                commentText = null;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                String count = TextFormatter.format(ViewDataBinding.safeUnbox(item != null ? item.getFavCount() : null));
                favText = status.getResources().getString(StringIds.fav_count, count);
            }
            else {
                favText = null;
            }
            if ((dirtyFlags & 0x59L) != 0) {
                // content type 2 picks the video wording
                isVideo = ViewDataBinding.safeUnbox(item != null ? item.getContentType() : null) == 2;
                // These bits exist only on the local copy and steer the wording below: 0x100 video
                // or 0x80 plain watched text, 0x1000 video or 0x800 plain watch text. For example,
                // a full rebind of a type 2 item sets 0x100 and 0x1000.
                if ((dirtyFlags & 0x49L) != 0) {
                    if (isVideo) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= isVideo ? 0x1000L : 0x800L;
                }
            }
            else {
                isVideo = false;
            }
        }
        else {
            commentText = null;
            favText = null;
            isVideo = false;
        }
        // 0x46 covers loading, view model and full rebind.
        long loadingFlags = dirtyFlags & 0x46L;
        int shimmerVisibility;
        int contentVisibility;
        if (loadingFlags != 0) {
            androidx.lifecycle.LiveData loading;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            else {
                loading = null;
            }
            // Observes the LiveData in slot 1 so a new loading value reaches onLiveDataChanged; a
            // new view model switches the slot to its LiveData.
            updateLiveDataRegistration(1, loading);
            // A null LiveData or null value counts as not loading.
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            if (loadingFlags != 0) {
                dirtyFlags |= isLoading ? 0x4400L : 0x2200L;
            }
            // While loading, the shimmer is visible and the content INVISIBLE, keeping its space;
            // otherwise the shimmer is GONE and the content VISIBLE.
            shimmerVisibility = isLoading ? View.VISIBLE : View.GONE;
            contentVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            // These defaults are never applied, because the visibility writes check the same 0x46
            // mask.
            contentVisibility = 0;
            shimmerVisibility = 0;
        }
        String watchedVideoText;
        String watchedText;
        if ((dirtyFlags & 0x180L) != 0) {
            String count = TextFormatter.format(ViewDataBinding.safeUnbox(item != null ? item.getListWatchedCount() : null));
            // Only the variant whose bit was set is formatted; the other stays null.
            watchedVideoText = (dirtyFlags & 0x100L) != 0 ? watchedView.getResources().getString(StringIds.watched_video, count) : null;
            watchedText = (dirtyFlags & 0x80L) != 0 ? watchedView.getResources().getString(StringIds.watched, count) : null;
        }
        else {
            watchedText = null;
            watchedVideoText = null;
        }
        String watchVideoText;
        String watchText;
        if ((dirtyFlags & 0x1800L) != 0) {
            String count = TextFormatter.format(ViewDataBinding.safeUnbox(item != null ? item.getListWatchCount() : null));
            watchVideoText = (dirtyFlags & 0x1000L) != 0 ? price.getResources().getString(StringIds.watch_video, count) : null;
            watchText = (dirtyFlags & 0x800L) != 0 ? price.getResources().getString(StringIds.watch, count) : null;
        }
        else {
            watchText = null;
            watchVideoText = null;
        }
        // For plain items watchedText already holds the plain wording, and only video items swap
        // in the video text. Without any 0x49 bit the text is not written.
        long watchedFlags = dirtyFlags & 0x49L;
        if (watchedFlags != 0) {
            if (isVideo) {
                watchedText = watchedVideoText;
            }
        }
        else {
            watchedText = null;
        }
        long watchFlags = dirtyFlags & 0x51L;
        // The same choice for the watch label, driven by the 0x51 bits.
        String watchLabel = watchFlags != 0 ? (isVideo ? watchVideoText : watchText) : null;
        if ((dirtyFlags & 0x46L) != 0) {
            this.mConstraintRoot.setVisibility(contentVisibility);
            this.shimmer.setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listeners are fixed, so they are attached only on the full-rebind pass.
            this.title.setOnClickListener(mClickListener1);
            this.watchedView.setOnClickListener(mClickListener2);
            this.price.setOnClickListener(mClickListener3);
            this.status.setOnClickListener(mClickListener4);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ViewBinders.bindText(this.title, commentText);
        }
        if (watchedFlags != 0) {
            ViewBinders.bindText(this.watchedView, watchedText);
        }
        if (watchFlags != 0) {
            ViewBinders.bindText(this.price, watchLabel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBinders.bindText(this.status, favText);
        }
    }

}
