/*
 * Binds a detail screen to an item and a view model. It fills the item's text fields, swaps a
 * progress bar and the content according to a loading LiveData, feeds the view model's list to the
 * cast RecyclerView, and passes the same item and view model to six included sub-bindings. Setters
 * and observer callbacks set bits in dirtyFlags. executeBindings snapshots and clears them,
 * recomputes only the values whose bits are set, registers observers on the list and loading
 * LiveData, writes the views, and then flushes each included binding in the same pass. Clicking
 * the author label calls openAuthor on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.detail.ItemDetailBase;
import app.listeners.IndexedClickListener;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;
import detailmodel.DetailViewModel;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MovieDetailBinding extends ItemDetailBinding2
    implements IndexedClickListener.ClickTarget{

    /**
     * These are the layout maps for mapBindings: six included layouts sit under slot 1 at slots 10
     * to 15, and views found by id fill slots 16 to 22, giving 23 slots in total.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(1,
            new String[] {"include_detail_info_box", "include_detail_basics", "include_detail_numbers",
                "include_detail_actions", "include_detail_actions_more", "include_detail_ratings"},
            new int[] { 10, 11, 12, 13, 14, 15},
            new int[] { LayoutIds.include_detail_info_box, LayoutIds.include_detail_basics, LayoutIds.include_detail_numbers,
                LayoutIds.include_detail_actions, LayoutIds.include_detail_actions_more, LayoutIds.include_detail_ratings});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.title_text, 16);
        viewsWithIds.put(ViewIds.chips_scroll, 17);
        viewsWithIds.put(ViewIds.chip_group, 18);
        viewsWithIds.put(ViewIds.section_layout, 19);
        viewsWithIds.put(ViewIds.secondary_chip_group, 20);
        viewsWithIds.put(ViewIds.secondary_section_layout, 21);
        viewsWithIds.put(ViewIds.tertiary_chip_group, 22);
    }


    /**
     * The bits are 0x1 for the item or its field 0; 0x2, 0x4, 0x8, 0x40, 0x80 and 0x100 for the
     * included bindings; 0x10 for the item list; 0x20 for the loading LiveData; 0x200 for a
     * replaced view model; 0x400 for item field 12; and 0x800 for a full invalidation. Bits from
     * 0x1000 up are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    private final NestedScrollView nestedScrollView;
    private final ContentLoadingProgressBar progressBar;
    private final View.OnClickListener clickListener;

	private boolean onChangeDetailRatings(ItemDetailBinding4 object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x100L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeDetailNumbers(ItemShimmerBinding object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeDetailActionsMore(ItemDetailBinding5 object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x80L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeDetailInfo(ItemRowBinding object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeDetailBasics(ShimmerBinding object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModelState(ObservableList object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeLiveData(MutableLiveData object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeDetailActions(ItemDetailBinding6 object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Both item field 0 and item field 12 fall inside mask 0xe21, so either refreshes the header
	 * visibility, but only field 0 (0x1) also refreshes the item text under mask 0x801.
	 */
	private boolean onChangeItem(Item object, int field) {
		switch (field) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
			case 12: {
				synchronized(this) {
					dirtyFlags |= 0x400L;
				}
				return true;
			}
		}
		return false;
	}



    /**
     * Local field ids 0 to 8 match the nine observed objects declared to the superclass
     * constructor, and each handler returns true only for its own field id 0, or for item field
     * 12.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((Item) object, fieldId);
			case 1 :
				return onChangeDetailBasics((ShimmerBinding) object, fieldId);
			case 2 :
				return onChangeDetailNumbers((ItemShimmerBinding) object, fieldId);
			case 3 :
				return onChangeDetailInfo((ItemRowBinding) object, fieldId);
			case 4 :
				return onChangeViewModelState((ObservableList) object, fieldId);
			case 5 :
				return onChangeLiveData((MutableLiveData) object, fieldId);
			case 6 :
				return onChangeDetailActions((ItemDetailBinding6) object, fieldId);
			case 7 :
				return onChangeDetailActionsMore((ItemDetailBinding5) object, fieldId);
			case 8 :
				return onChangeDetailRatings((ItemDetailBinding4) object, fieldId);
		}
		return false;
	}

	/**
	 * Passes the owner on to all six included bindings so their LiveData observers follow the same
	 * lifecycle as this binding.
	 */
	@Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.reviewView.setLifecycleOwner(lifecycleOwner);
        this.priceView.setLifecycleOwner(lifecycleOwner);
        this.ratingView.setLifecycleOwner(lifecycleOwner);
        this.photoView.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.shareView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 17 goes to setItem and id 35 to setViewModel; any other id returns false.
        if (17 == variableId) {
            setItem((Item) variable);
        }
        else if (35 == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	@Override
	public final void onItemClick(int position, View view) {
        // This is reached through the click listener set on sizeText, which shows the author
        // label; nothing happens without a view model.
        ItemDetailBase viewModel = this.detailViewModel;
		if (viewModel != null) {
			viewModel.openAuthor();
		}
	}

	@Override
	protected void executeBindings() {
		boolean noRafState = true;
		long dirtyFlags;
		// Snapshot and clear the bits under the lock, so changes that arrive during binding set
		// fresh bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		Item item = this.item;
		DetailViewModel detailViewModel = this.detailViewModel;
		String descriptionString;
		String authorLabelString;
		String runtimeString;
		int descriptionVisibility;
		int runtimeVisibility;

		// Mask 0xe21 is item (0x1), loading (0x20), view model (0x200), item field 12 (0x400) and
		// full invalidation (0x800), which together are every input to the header visibility.
		if ((dirtyFlags & 0xe21L) != 0) {
			// Item text is recomputed only for item field 0 or a full invalidation; a null item
			// gives a null author, overview and runtime.
			long itemDirtyFlags = dirtyFlags & 0x801L;
			if (itemDirtyFlags != 0) {
				String authorString;
				Integer runtime;
				if (item != null) {
					authorString = item.getAuthor();
					descriptionString = item.getOverview();
					runtime = item.getRuntime();
				}
				else {
					authorString = null;
					descriptionString = null;
					runtime = null;
				}
				authorLabelString = sizeText.getResources().getString(ThemeIds.by_author, authorString);
				boolean descriptionMissing = descriptionString == null;
				runtimeString = TextFormatter.formatRuntime(getRoot().getContext(), runtime);
				boolean runtimeMissing = runtime == null;
				if (itemDirtyFlags != 0) {
					if(descriptionMissing) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}
				if ((dirtyFlags & 0x801L) != 0) {
					if(runtimeMissing) {
							dirtyFlags |= 0x200000L;
					}
					else {
							dirtyFlags |= 0x100000L;
					}
				}
				// A missing overview or runtime hides its text view; for example, an item whose
				// getRuntime returns null gives runtimeVisibility GONE, while the description
				// stays VISIBLE if getOverview is non-null.
				descriptionVisibility = descriptionMissing ? View.GONE : View.VISIBLE;
				runtimeVisibility = runtimeMissing ? View.GONE : View.VISIBLE;
			}
			else {
				authorLabelString = null;
				runtimeString = null;
				descriptionString = null;
				descriptionVisibility = 0;
				runtimeVisibility = 0;
			}
			// noRafState starts true and is cleared only when the item exists and getIsInRaf is
			// non-null; outside this branch it is false, but there the header is not rewritten
			// either.
			if ((item != null ? item.getIsInRaf() : null) != null) {
				noRafState = false;
			}
		}
		else {
			authorLabelString = null;
			runtimeString = null;
			descriptionString = null;
			noRafState = false;
			descriptionVisibility = 0;
			runtimeVisibility = 0;
		}

		DetailViewModel boundViewModel;
		ObservableList recyclerViewNItems;
		int loadingGone;
		int headerVisibility;
		int contentVisibility;
		if ((dirtyFlags & 0xe31L) != 0) {
			// The view model reaches the included bindings only when it was replaced or on a full
			// invalidation (mask 0xa00).
			if ((dirtyFlags & 0xa00L) != 0 && detailViewModel != null) {
				boundViewModel = detailViewModel;
			}
			else {
				boundViewModel = null;
			}
			if ((dirtyFlags & 0xa10L) != 0) {
				if (detailViewModel != null) {
					recyclerViewNItems = detailViewModel.getItems();
				}
				else {
					recyclerViewNItems = null;
				}
				// Observes the view model's list as local field 4; list changes set 0x10, which
				// only re-runs setCastItems.
				updateRegistration(4, recyclerViewNItems);
			}
			else {
				recyclerViewNItems = null;
			}
			if ((dirtyFlags & 0xe21L) != 0) {
				LiveData<Boolean> loadingData;
				if (detailViewModel != null) {
					loadingData = detailViewModel.getLoading();
				}
				else {
					loadingData = null;
				}
				// Observes the loading LiveData as local field 5; safeUnbox turns a missing
				// LiveData or a null value into false, meaning not loading.
				updateLiveDataRegistration(5, loadingData);
				boolean getLoadingValue = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
				if ((dirtyFlags & 0xa20L) != 0) {
					if(getLoadingValue) {
							dirtyFlags |= 0xa0000L;
					}
					else {
							dirtyFlags |= 0x50000L;
					}
				}
				if ((dirtyFlags & 0xa20L) != 0) {
					// While loading, the progress bar (loadingGone) is VISIBLE and the content is
					// GONE; when not loading, it is the reverse.
					loadingGone = getLoadingValue ? View.VISIBLE : View.GONE;
					contentVisibility = getLoadingValue ? View.GONE : View.VISIBLE;
				}
				else {
					loadingGone = 0;
					contentVisibility = 0;
				}
				// The header stays hidden while loading or while the item has no raf state.
				boolean hideHeader = noRafState | getLoadingValue;
				if ((dirtyFlags & 0xe21L) != 0) {
					if(hideHeader) {
							dirtyFlags |= 0x2000L;
					}
					else {
							dirtyFlags |= 0x1000L;
					}
				}
				// For example, an item with a non-null getIsInRaf and loading false gives VISIBLE;
				// the same item while loading, or an item whose getIsInRaf is null, gives GONE.
				headerVisibility = hideHeader ? View.GONE : View.VISIBLE;
			}
			else {
				contentVisibility = 0;
				headerVisibility = 0;
				loadingGone = 0;
			}
		}
		else {
			boundViewModel = null;
			recyclerViewNItems = null;
			contentVisibility = 0;
			headerVisibility = 0;
			loadingGone = 0;
		}

		if ((dirtyFlags & 0xe21L) != 0) {
			this.headerLayout.getRoot().setVisibility(headerVisibility);
		}
		// Item changes and full invalidation push the item to all six included bindings and
		// rewrite the description, author label and runtime text with their visibilities.
		if ((dirtyFlags & 0x801L) != 0) {
			this.headerLayout.setItem(item);
			this.priceView.setItem(item);
			this.ratingView.setItem(item);
			this.photoView.setItem(item);
			this.reviewView.setItem(item);
			this.shareView.setItem(item);
			TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
			this.descriptionText.setVisibility(descriptionVisibility);
			ViewBinders.bindColonLabel(this.sizeText, authorLabelString);
			TextViewBindingAdapter.setText(this.priceText, runtimeString);
			this.priceText.setVisibility(runtimeVisibility);
		}
		if ((dirtyFlags & 0xa00L) != 0) {
			this.headerLayout.setViewModel(boundViewModel);
			this.priceView.setViewModel(boundViewModel);
			this.ratingView.setViewModel(boundViewModel);
			this.photoView.setViewModel(boundViewModel);
			this.reviewView.setViewModel(boundViewModel);
			this.shareView.setViewModel(boundViewModel);
		}
		// The loading state switches the content views, including shareView's root, against the
		// progress bar.
		if ((dirtyFlags & 0xa20L) != 0) {
			this.infoLayout.setVisibility(contentVisibility);
			this.shareView.getRoot().setVisibility(contentVisibility);
			this.progressBar.setVisibility(loadingGone);
			this.imageList.setVisibility(contentVisibility);
			this.relatedList.setVisibility(contentVisibility);
			this.brandText.setVisibility(contentVisibility);
		}
		if ((dirtyFlags & 0xa10L) != 0) {
			ViewBinders.setCastItems(imageList, recyclerViewNItems);
		}
		// The listener is final, so it is attached only on a full invalidation.
		if ((dirtyFlags & 0x800L) != 0) {
			this.sizeText.setOnClickListener(this.clickListener);
		}

        // The included bindings are flushed here so they apply the item and view model set above
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.reviewView);
        ViewDataBinding.executeBindingsOn(this.priceView);
        ViewDataBinding.executeBindingsOn(this.ratingView);
        ViewDataBinding.executeBindingsOn(this.photoView);
        ViewDataBinding.executeBindingsOn(this.headerLayout);
        ViewDataBinding.executeBindingsOn(this.shareView);
	}
	public void setItem(Item item) {
        // Registers the item as local field 0 before storing it, so its property changes reach
        // onChangeItem.
        this.updateRegistration(0, item);
		this.item = item;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
        super.requestRebind();
	}


	public void setViewModel(DetailViewModel viewModel) {
		// The view model itself is not observed; only its list and loading LiveData are, and those
		// registrations happen in executeBindings.
		this.detailViewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(35);
        super.requestRebind();
	}

	/**
	 * Bindings are pending if this binding has any bit set or any of the six included bindings has
	 * unflushed work.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
        if (this.reviewView.hasPendingBindings()) {
            return true;
        }
        if (this.priceView.hasPendingBindings()) {
            return true;
        }
        if (this.ratingView.hasPendingBindings()) {
            return true;
        }
        if (this.photoView.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.shareView.hasPendingBindings()) {
            return true;
        }
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns 0x800 alone; every mask in executeBindings includes it, so one pass rewrites
			// everything. The included bindings are invalidated as well, and one rebind is
			// requested.
			this.dirtyFlags = 0x800L;
		}
        this.reviewView.invalidateAll();
        this.priceView.invalidateAll();
        this.ratingView.invalidateAll();
        this.photoView.invalidateAll();
        this.headerLayout.invalidateAll();
        this.shareView.invalidateAll();

        requestRebind();
	}

    private MovieDetailBinding(
    	DataBindingComponent bindingComponent,
    	View rootView, Object[] bindings) {
		// Nine observed local fields match onFieldChange, and the superclass receives the included
		// bindings and id-mapped views from their slots.
		super(bindingComponent, rootView, 9
			, (ItemRowBinding) bindings[14]
			, (LinearLayout) bindings[1]
			, (ChipGroup) bindings[18]
			, (HorizontalScrollView) bindings[17]
			, (ItemDetailBinding4) bindings[11]
			, (LinearLayout) bindings[5]
			, (ChipGroup) bindings[22]
			, (ItemShimmerBinding) bindings[12]
			, (ChipGroup) bindings[20]
			, (ShimmerBinding) bindings[13]
			, (ItemDetailBinding5) bindings[10]
			, (LinearLayout) bindings[21]
			, (LinearLayout) bindings[19]
			, (ItemDetailBinding6) bindings[15]
			, (RecyclerView) bindings[4]
			, (RecyclerView) bindings[9]
			, (TextView) bindings[16]
			, (ExpandableTextView) bindings[8]
			, (TextView) bindings[3]
			, (TextView) bindings[6]
			, (TextView) bindings[7]
			);
        // setContainedBinding links each included binding as a child of this one; setTag(null)
        // clears the binding tags mapBindings used to find the views.
        setContainedBinding(this.headerLayout);
    	this.detailLayout.setTag(null);
        setContainedBinding(this.priceView);
    	this.infoLayout.setTag(null);
        setContainedBinding(this.ratingView);
        setContainedBinding(this.photoView);
        setContainedBinding(this.reviewView);
        setContainedBinding(this.shareView);
    	this.nestedScrollView = (NestedScrollView) bindings[0];
    	this.nestedScrollView.setTag(null);
    	this.progressBar = (ContentLoadingProgressBar) bindings[2];
    	this.progressBar.setTag(null);
    	this.imageList.setTag(null);
    	this.relatedList.setTag(null);
    	this.descriptionText.setTag(null);
    	this.brandText.setTag(null);
    	this.sizeText.setTag(null);
    	this.priceText.setTag(null);
        setRootTag(rootView);
		// The listener takes this binding as its target and is attached in executeBindings;
		// invalidateAll comes last so the first pass sees every field assigned.
		this.clickListener = new IndexedClickListener(this, 0x1);
		invalidateAll();
	}
	public MovieDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The value 23 is the slot count, matching IncludedLayouts(23).
        this(bindingComponent, view,
			ViewDataBinding.mapBindings(bindingComponent, view, 23, includedLayouts, viewsWithIds));
      }

}
