/*
 * Binds the detail screen for one Item and a BookViewModel. Item fields fill the title, subtitle,
 * price and description texts. The view model's loading LiveData switches between a progress bar
 * and the content, and its publisher field fills dateView. Both variables are also pushed into six
 * included bindings, whose pending work runs at the end of each pass so they update together with
 * this one. Each source owns a bit in mDirtyFlags, and executeBindings() tests masks of those bits
 * so it redoes only the affected parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sylera.raf.data.model.base.Item;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;
import book.BookViewModel;

public class DetailContentBinding extends ItemDetailBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen binding slots: indexes 0 to 9 are views of this layout, 10 to 15 are the six
        // includes placed inside the view at index 1, and 16 to 18 are views found by ID. The
        // count must match the 19 passed to mapBindings().
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1
        , new String[] {"include_detail_info_box", "include_detail_basics", "include_detail_numbers", "include_detail_actions", "include_detail_actions_more", "include_detail_ratings"}
        , new int[] {10, 11, 12, 13, 14, 15}
        , new int[] {LayoutIds.include_detail_info_box, LayoutIds.include_detail_basics, LayoutIds.include_detail_numbers, LayoutIds.include_detail_actions, LayoutIds.include_detail_actions_more, LayoutIds.include_detail_ratings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.section_label, 16);
        sViewsWithIds.put(ViewIds.chips_scroll, 17);
        sViewsWithIds.put(ViewIds.chip_group, 18);
    }
    // views
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts as -1, with every bit set. The invalidateAll() call in the constructor replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public void setItem(Item Item) {
        // Registering the item in slot 0 replaces the previous item's registration, so only the
        // current item's property changes reach onChangeItem().
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies in both the 0x801 and the 0xe21 masks. It causes the texts, the
            // includes' item and the header visibility to be recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(BookViewModel ViewModel) {
        this.mHandler = ViewModel;
        synchronized(this) {
            // Bit 0x200 lies in the 0xa00, 0xa08, 0xa20 and 0xe21 masks. A new view model
            // therefore re-registers the publisher and loading sources, passes itself to the
            // includes and recomputes the loading-driven visibilities, but leaves the item texts
            // alone.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    private final NestedScrollView nestedScroll;
    private final ContentLoadingProgressBar progressBar;
    public DetailContentBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 19, sIncludes, sViewsWithIds));
    }
    private DetailContentBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 9
        , (ItemRowBinding) views[14]
        , (android.widget.LinearLayout) views[1]
        , (com.google.android.material.chip.ChipGroup) views[18]
        , (android.widget.HorizontalScrollView) views[17]
        , (ItemDetailBinding4) views[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) views[3]
        , (ItemShimmerBinding) views[12]
        , (ShimmerBinding) views[13]
        , (ItemDetailBinding5) views[10]
        , (ItemDetailBinding6) views[15]
        , (androidx.recyclerview.widget.RecyclerView) views[9]
        , (android.widget.TextView) views[16]
        , (com.sylera.raf.views.ExpandableTextView) views[8]
        , (android.widget.TextView) views[4]
        , (android.widget.TextView) views[7]
        , (android.widget.TextView) views[5]
        , (android.widget.TextView) views[6]
        );
        // Marks each include as contained by this binding.
        setContainedBinding(this.headerView);
        this.tagsLayout.setTag(null);
        setContainedBinding(this.infoBlock);
        this.contentLayout.setTag(null);
        setContainedBinding(this.shimmerBlock);
        setContainedBinding(this.statsBlock);
        setContainedBinding(this.ratingBlock);
        setContainedBinding(this.footerBlock);
        this.nestedScroll = (androidx.core.widget.NestedScrollView) views[0];
        this.nestedScroll.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) views[2];
        this.progressBar.setTag(null);
        // relatedList and the text views are superclass fields, filled by the super() call above.
        this.relatedList.setTag(null);
        this.descriptionView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Besides its own flags, the binding counts as pending while any include still has work,
        // because executeBindings() runs theirs too.
        if (ratingBlock.hasPendingBindings()) {
            return true;
        }
        if (infoBlock.hasPendingBindings()) {
            return true;
        }
        if (shimmerBlock.hasPendingBindings()) {
            return true;
        }
        if (statsBlock.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags rather than ORing them in. Every mask in executeBindings() contains 0x800, so the
     * next pass runs every branch, and each include is reset the same way.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
        }
        ratingBlock.invalidateAll();
        infoBlock.invalidateAll();
        shimmerBlock.invalidateAll();
        statsBlock.invalidateAll();
        headerView.invalidateAll();
        footerBlock.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Includes get the same owner, so their LiveData sources are observed under the same
        // lifecycle.
        ratingBlock.setLifecycleOwner(lifecycle_owner);
        infoBlock.setLifecycleOwner(lifecycle_owner);
        shimmerBlock.setLifecycleOwner(lifecycle_owner);
        statsBlock.setLifecycleOwner(lifecycle_owner);
        headerView.setLifecycleOwner(lifecycle_owner);
        footerBlock.setLifecycleOwner(lifecycle_owner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the item variable and 35 the view model; any other id returns false.
        if (17 == variableId) {
            setItem((Item) variable);
        } else if (35 == variableId) {
            setViewModel((BookViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 3 and 5 are the item, the publisher field and the loading LiveData registered
        // here; the other slots hold the included bindings. Their bits (0x2, 0x4, 0x10, 0x40,
        // 0x80, 0x100) appear in no mask of executeBindings(), so they only keep
        // hasPendingBindings() true until the next pass clears them.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Item) object, fieldId);
            case 1 :
                return onChangeBasics((ShimmerBinding) object, fieldId);
            case 2 :
                return onChangeRatings((ItemShimmerBinding) object, fieldId);
            case 3 :
                return onChangeObservableField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeNumbers((ItemRowBinding) object, fieldId);
            case 5 :
                return onChangeLifecycleData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeActions((ItemDetailBinding6) object, fieldId);
            case 7 :
                return onChangeInfoBox((ItemDetailBinding5) object, fieldId);
            case 8 :
                return onChangeActionsMore((ItemDetailBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Item Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasics(ShimmerBinding Basics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatings(ItemShimmerBinding Ratings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumbers(ItemRowBinding Numbers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLifecycleData(androidx.lifecycle.MutableLiveData LifecycleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActions(ItemDetailBinding6 Actions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoBox(ItemDetailBinding5 InfoBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionsMore(ItemDetailBinding4 ActionsMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int _internalCallbackVariable, View callbackArg_0) {
        // Forwards a priceView click to openAuthor(); with no view model the click is dropped.
        BookViewModel viewModel = mHandler;
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {
            viewModel.openAuthor();
        }
    }

    @Override
    protected void executeBindings() {
        // the header block is hidden while loading or while the in-list state is unknown
        int headerVisibility = 0;
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Item item = mItem;
        BookViewModel viewModel = mHandler;
        String authorText;
        String pagesText;
        int descriptionVisibility;
        int pagesVisibility;
        boolean inRafMissing;
        String overview;
        String releaseText;
        // 0xe21 covers the item, item property 12, the view model, loading and a full
        // invalidation, which are all inputs to the header visibility.
        if ((dirtyFlags & 0xe21L) != 0) {
            // Example: setItem() leaves 0x1, and 0x1 & 0x801 is non-zero, so the texts below are
            // rebuilt. A fieldId-12 change (0x400) skips ahead to the in-list check.
            long itemFlags = dirtyFlags & 0x801L;
            if (itemFlags != 0) {
                String author;
                Integer totalPage;
                String releaseDate;
                if (item != null) {
                    author = item.getAuthor();
                    totalPage = item.getTotalPage();
                    releaseDate = item.getReleaseDate();
                    overview = item.getOverview();
                } else {
                    author = null;
                    totalPage = null;
                    releaseDate = null;
                    overview = null;
                }
                // With a null item, null arguments go into the format strings; the texts are still
                // set.
                authorText = priceView.getResources().getString(StringIds.author_format, author);
                // safeUnbox turns a null page count into 0, so a missing count and a zero count
                // both hide the subtitle.
                int totalPageValue = safeUnbox(totalPage);
                pagesText = subtitleView.getResources().getString(StringIds.total_pages_format, totalPage);
                releaseText = titleView.getResources().getString(StringIds.release_date_format, releaseDate);
                boolean overviewMissing = overview == null;
                if (itemFlags != 0) {
                    dirtyFlags |= overviewMissing ? 32768L : 16384L;
                }
                boolean noPages = totalPageValue == 0;
                // Only a null overview hides the description; an empty string stays VISIBLE.
                descriptionVisibility = overviewMissing ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x801L) != 0) {
                    dirtyFlags |= noPages ? 2097152L : 1048576L;
                }
                pagesVisibility = noPages ? View.GONE : View.VISIBLE;
            } else {
                // Placeholders; they are written to views only under 0x801, which is clear here.
                pagesText = null;
                releaseText = null;
                authorText = null;
                overview = null;
                pagesVisibility = 0;
                descriptionVisibility = 0;
            }
            // A null item also counts as missing, which hides the header.
            inRafMissing = (item != null ? item.getIsInRaf() : null) == null;
        } else {
            pagesText = null;
            releaseText = null;
            authorText = null;
            overview = null;
            pagesVisibility = 0;
            descriptionVisibility = 0;
            inRafMissing = false;
        }
        int progressVisibility;
        int contentVisibility;
        String extraInfoText;
        BookViewModel boundViewModel;
        if ((dirtyFlags & 0xe29L) != 0) {
            // The includes receive the view model only when 0x200 or 0x800 is set; otherwise
            // boundViewModel stays null and is not applied.
            if ((dirtyFlags & 0xa00L) != 0 && viewModel != null) {
                boundViewModel = viewModel;
            } else {
                boundViewModel = null;
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                ObservableField<String> viewModelExtraInfo;
                if (viewModel != null) {
                    viewModelExtraInfo = viewModel.getPublisher();
                } else {
                    viewModelExtraInfo = null;
                }
                // Slot 3 follows the publisher field, so a publisher change sets 0x8 and redoes
                // only this text.
                updateRegistration(3, viewModelExtraInfo);
                String extraInfo = viewModelExtraInfo != null ? viewModelExtraInfo.get() : null;
                extraInfoText = this.dateView.getResources().getString(StringIds.extra_info_format, extraInfo);
            } else {
                extraInfoText = null;
            }
            // Loading is read whenever the header may change, not only when loading itself
            // changed, because the header depends on it too.
            if ((dirtyFlags & 0xe21L) != 0) {
                androidx.lifecycle.LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Slot 5 observes the LiveData; a null view model, null LiveData or null value all
                // count as not loading.
                updateLiveDataRegistration(5, viewModelLoading);
                boolean loading = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0xa20L) != 0) {
                    dirtyFlags |= loading ? 655360L : 327680L;
                }
                if ((dirtyFlags & 0xa20L) != 0) {
                    // Example: when loading is true the progress bar is VISIBLE and the content
                    // GONE; when it is false, the reverse.
                    progressVisibility = loading ? View.VISIBLE : View.GONE;
                    contentVisibility = loading ? View.GONE : View.VISIBLE;
                } else {
                    progressVisibility = 0;
                    contentVisibility = 0;
                }
                boolean hideHeader = loading | inRafMissing;
                if ((dirtyFlags & 0xe21L) != 0) {
                    dirtyFlags |= hideHeader ? 8192L : 4096L;
                }
                // headerVisibility keeps its initial 0, which equals View.VISIBLE, unless it is
                // set here.
                if (hideHeader) {
                    headerVisibility = View.GONE;
                }
            } else {
                progressVisibility = 0;
                contentVisibility = 0;
            }
        } else {
            boundViewModel = null;
            extraInfoText = null;
            progressVisibility = 0;
            contentVisibility = 0;
        }
        if ((dirtyFlags & 0xe21L) != 0) {
            headerView.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // The same item goes to every include and to this layout's own text views.
            headerView.setItem(item);
            infoBlock.setItem(item);
            shimmerBlock.setItem(item);
            statsBlock.setItem(item);
            ratingBlock.setItem(item);
            footerBlock.setItem(item);
            TextViewBindingAdapter.setText(descriptionView, overview);
            descriptionView.setVisibility(descriptionVisibility);
            ViewBinders.bindText(priceView, authorText);
            TextViewBindingAdapter.setText(subtitleView, pagesText);
            subtitleView.setVisibility(pagesVisibility);
            TextViewBindingAdapter.setText(titleView, releaseText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            headerView.setViewModel(boundViewModel);
            infoBlock.setViewModel(boundViewModel);
            shimmerBlock.setViewModel(boundViewModel);
            statsBlock.setViewModel(boundViewModel);
            ratingBlock.setViewModel(boundViewModel);
            footerBlock.setViewModel(boundViewModel);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            // The footer include and the related list are hidden together with the content while
            // loading.
            contentLayout.setVisibility(contentVisibility);
            footerBlock.getRoot().setVisibility(contentVisibility);
            progressBar.setVisibility(progressVisibility);
            relatedList.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            priceView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, extraInfoText);
        }
        // Runs each include's pending bindings now, after the new item and view model were handed
        // to them, so they finish in this same pass.
        ViewDataBinding.executeBindingsOn(ratingBlock);
        ViewDataBinding.executeBindingsOn(infoBlock);
        ViewDataBinding.executeBindingsOn(shimmerBlock);
        ViewDataBinding.executeBindingsOn(statsBlock);
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(footerBlock);
    }
}
