/*
 * Binds an item detail screen to an Item and an ItemViewModel. setItem(), setViewModel() and
 * observer callbacks each set a bit in mDirtyFlags and request a rebind; executeBindings() takes
 * and clears those bits under the lock, recomputes only the values whose masks are hit, pushes
 * them into the views and six included section bindings, then runs those sections' own pending
 * bindings. The item is observed in slot 0 and the view model's selected filter count, categories
 * list and loading LiveData in slots 4, 5 and 6. Clicks on two views come back through
 * onItemClick() with source ids 1 and 2.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;
import app.detail.ItemDetailBase;
import itemmodel.ItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;

public class MovieDetailBinding2 extends ItemDetailBinding3 implements IndexedClickListener.ClickTarget {

  private static final ViewDataBinding.IncludedLayouts sIncludedViews;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-six binding slots in total. The six detail layouts are included inside the view in
    // slot 1 and take slots 12 to 17 in the order listed, the ids mapped below take 18 to 25, and
    // slots 0 to 11 hold the tagged views whose tags the constructor clears.
    sIncludedViews = new ViewDataBinding.IncludedLayouts(
            26);
    sIncludedViews.setIncludes(1, 
            new String[] {"include_detail_info_box", "include_detail_basics", "include_detail_numbers", "include_detail_actions", "include_detail_actions_more", "include_detail_ratings"},
            new int[] {12, 13, 14, 15, 16, 17},
            new int[] {LayoutIds.detailInfoBoxLayout,
            LayoutIds.detailBasicsLayout,
            LayoutIds.detailNumbersLayout,
            LayoutIds.detailActionsLayout,
            LayoutIds.detailActionsMoreLayout,
            LayoutIds.detailRatingsLayout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.coverImage, 18);
    sViewsWithIds.put(ViewIds.nameView, 19);
    sViewsWithIds.put(ViewIds.tagScroller, 20);
    sViewsWithIds.put(ViewIds.tagGroup, 21);
    sViewsWithIds.put(ViewIds.priceContainer, 22);
    sViewsWithIds.put(ViewIds.relatedContainer, 23);
    sViewsWithIds.put(ViewIds.categoryContainer, 24);
    sViewsWithIds.put(ViewIds.featureGroup, 25);
  }
  // views
  private final NestedScrollView scrollView;
  private final ContentLoadingProgressBar progressBar;
  // listeners
  private final View.OnClickListener mCallback2;
  /**
   * Both are IndexedClickListener instances that call onItemClick() back with their index: 1 is
   * attached to the root layout, 2 to the brand view.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Dirty bits: observed slot n sets 1 << n (0x1 for the item up to 0x200), 0x400 for the view
   * model, 0x800 for item field 12 and 0x1000 for invalidate-all. Higher bits are set only inside
   * executeBindings().
   */
  private long mDirtyFlags = -1L;

  public MovieDetailBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 26-entry array from the two tables above; the private constructor then
    // casts each entry to its view or included binding type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludedViews, sViewsWithIds));
  }

  private MovieDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Ten local fields match the observer slots 0 to 9 handled by onFieldChange().
    super(bindingComponent, root, 10
        , (ItemRowBinding) bindings[16]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[18]
        , (ChipGroup) bindings[21]
        , (HorizontalScrollView) bindings[20]
        , (ItemDetailBinding4) bindings[13]
        , (LinearLayout) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (ChipGroup) bindings[25]
        , (ItemShimmerBinding) bindings[14]
        , (ChipGroup) bindings[23]
        , (ShimmerBinding) bindings[15]
        , (ItemDetailBinding5) bindings[12]
        , (LinearLayout) bindings[24]
        , (LinearLayout) bindings[22]
        , (ItemDetailBinding6) bindings[17]
        , (RecyclerView) bindings[6]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[19]
        , (ExpandableTextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        );
    // Marks each included section as contained in this binding, whose executeBindings() later runs
    // the section's bindings directly.
    setContainedBinding(titleSection);
    this.detailsContainer.setTag(null);
    setContainedBinding(ratingSection);
    this.statsSection.setTag(null);
    this.rootLayout.setTag(null);
    setContainedBinding(priceSection);
    setContainedBinding(descriptionSection);
    setContainedBinding(specsSection);
    setContainedBinding(footerSection);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.galleryList.setTag(null);
    this.relatedList.setTag(null);
    this.descriptionView.setTag(null);
    this.priceView.setTag(null);
    this.brandView.setTag(null);
    this.sellerView.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new IndexedClickListener(this, 2);
    mCallback1 = new IndexedClickListener(this, 1);
    // bind data
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means changes arriving during this pass set fresh bits
      // and request another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Item currentItem = mCurrentItem;
    ItemViewModel itemViewModel = mItemViewModel;
    String itemDescription;
    String textItemBrand;
    String textItemRuntime;
    int viewGONEDescription;
    int viewGONEItemRuntime;
    boolean rafStateMissing;

    // 0x1c41 covers the item (0x1), loading (0x40), view model (0x400), item field 12 (0x800) and
    // invalidate-all (0x1000): every bit that can change the title section's visibility, which
    // needs rafStateMissing from this block.
    if ((dirtyFlags & 0x1c41L) != 0L) {
        // Item texts and visibilities are rebuilt only when the item itself or everything changed;
        // a change to field 12 alone leaves them null here, which does no harm because they are
        // written to views only under the same 0x1001 mask.
        long itemDirtyFlags = dirtyFlags & 0x1001L;
        if (itemDirtyFlags != 0L) {
          String author;
          Integer itemRuntime;
          if (currentItem != null) {
            author = currentItem.getAuthor();
            itemDescription = currentItem.getOverview();
            itemRuntime = currentItem.getRuntime();
          } else {
            author = null;
            itemDescription = null;
            itemRuntime = null;
          }
          // A null item still yields text: the null author is passed to the format string and a
          // null runtime to TextFormatter.
          textItemBrand = brandView.getResources().getString(StringIds.authorFormat, author);
          boolean descriptionMissing = itemDescription == null;
          textItemRuntime = TextFormatter.formatRuntime(getRoot().getContext(), itemRuntime);
          boolean runtimeMissing = itemRuntime == null;
          if (itemDirtyFlags != 0L) {
            // These branch bits go into the local copy only; mDirtyFlags was already cleared
            // above.
            dirtyFlags |= descriptionMissing ? 65536L : 32768L;
          }
          if ((dirtyFlags & 0x1001L) != 0L) {
            dirtyFlags |= runtimeMissing ? 4194304L : 2097152L;
          }
          // Example: an item with no overview hides descriptionView, while one with a runtime
          // shows sellerView, which carries the runtime text.
          viewGONEDescription = descriptionMissing ? View.GONE : View.VISIBLE;
          viewGONEItemRuntime = runtimeMissing ? View.GONE : View.VISIBLE;
        } else {
          textItemBrand = null;
          textItemRuntime = null;
          itemDescription = null;
          viewGONEDescription = 0;
          viewGONEItemRuntime = 0;
        }
        // A null item and a null getIsInRaf() both count as missing, which later hides the title
        // section.
        rafStateMissing = (currentItem != null ? currentItem.getIsInRaf() : null) == null;
    } else {
        textItemBrand = null;
        textItemRuntime = null;
        itemDescription = null;
        viewGONEDescription = 0;
        viewGONEItemRuntime = 0;
        // This false is never read, because the title visibility block uses the same 0x1c41 mask
        // and so runs only when the value was computed above.
        rafStateMissing = false;
    }

    ItemViewModel boundViewModel;
    int viewVISIBLELoading;
    int viewGONELoading;
    String textSelectedCount;
    androidx.databinding.ObservableList categories;
    int viewGONETitleSection;
    // 0x1c71 adds the selected filters (0x10) and categories (0x20) bits to the first block's
    // mask; each value below then has its own narrower test.
    if ((dirtyFlags & 0x1c71L) != 0L) {
        // The view model is handed to the sections only when it or everything changed; other
        // passes leave boundViewModel null and skip that write.
        if ((dirtyFlags & 0x1400L) != 0L && itemViewModel != null) {
          boundViewModel = itemViewModel;
        } else {
          boundViewModel = null;
        }
        if ((dirtyFlags & 0x1410L) != 0L) {
          ObservableInt selectedFilters;
          if (itemViewModel != null) {
            selectedFilters = itemViewModel.getSelectedFilters();
          } else {
            selectedFilters = null;
          }
          // Re-registering slot 4 on each pass keeps the observer on whatever ObservableInt the
          // current view model returns; passing null drops it.
          updateRegistration(4, selectedFilters);
          // Without a view model the count is 0, so statusView shows the count format filled with
          // 0.
          int selectedCount = selectedFilters != null ? selectedFilters.get() : 0;
          Resources resources = statusView.getResources();
          textSelectedCount = resources.getString(StringIds.countFormat, selectedCount);
        } else {
          textSelectedCount = null;
        }
        if ((dirtyFlags & 0x1420L) != 0L) {
          if (itemViewModel != null) {
            categories = itemViewModel.getCategories();
          } else {
            categories = null;
          }
          // Slot 5 watches the list, so edits to the categories reach galleryList through
          // onChangeCategories() and bit 0x20.
          updateRegistration(5, categories);
        } else {
          categories = null;
        }
        if ((dirtyFlags & 0x1c41L) != 0L) {
          androidx.lifecycle.LiveData isLoading;
          if (itemViewModel != null) {
            isLoading = itemViewModel.getLoading();
          } else {
            isLoading = null;
          }
          // Slot 6 observes the loading LiveData; it is re-registered whenever the item changes
          // too, since this block shares the 0x1c41 mask.
          updateLiveDataRegistration(6, isLoading);
          // A null LiveData or a null value unboxes to false, so the screen shows content rather
          // than the progress bar.
          boolean loading = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
          // Loading visibilities are computed only for loading, view model or full changes; an
          // item-only pass leaves them 0 and the writes that use them are skipped under the same
          // 0x1440 mask.
          if ((dirtyFlags & 0x1440L) != 0L) {
            dirtyFlags |= loading ? 1310720L : 655360L;
          }
          // while loading only the progress bar is shown
          if ((dirtyFlags & 0x1440L) != 0L) {
            viewVISIBLELoading = loading ? View.VISIBLE : View.GONE;
            viewGONELoading = loading ? View.GONE : View.VISIBLE;
          } else {
            viewVISIBLELoading = 0;
            viewGONELoading = 0;
          }
          // Example: loading false with getIsInRaf() returning a value gives VISIBLE; loading true
          // or a null raf state gives GONE.
          boolean hideTitleSection = loading | rafStateMissing;
          if ((dirtyFlags & 0x1c41L) != 0L) {
            dirtyFlags |= hideTitleSection ? 16384L : 8192L;
          }
          viewGONETitleSection = hideTitleSection ? View.GONE : View.VISIBLE;
        } else {
          viewGONETitleSection = 0;
          viewVISIBLELoading = 0;
          viewGONELoading = 0;
        }
    } else {
        categories = null;
        textSelectedCount = null;
        boundViewModel = null;
        viewGONETitleSection = 0;
        viewVISIBLELoading = 0;
        viewGONELoading = 0;
    }

    // batch finished
    if ((dirtyFlags & 0x1c41L) != 0L) {
        titleSection.getRoot().setVisibility(viewGONETitleSection);
    }
    if ((dirtyFlags & 0x1001L) != 0L) {
        titleSection.setItem(currentItem);
        ratingSection.setItem(currentItem);
        priceSection.setItem(currentItem);
        descriptionSection.setItem(currentItem);
        specsSection.setItem(currentItem);
        footerSection.setItem(currentItem);
        TextViewBindingAdapter.setText(descriptionView, itemDescription);
        descriptionView.setVisibility(viewGONEDescription);
        ViewBinders.bindColonLabel(brandView, textItemBrand);
        TextViewBindingAdapter.setText(sellerView, textItemRuntime);
        sellerView.setVisibility(viewGONEItemRuntime);
    }
    // On a full rebind with no view model set, the sections receive null, since boundViewModel is
    // null whenever itemViewModel is.
    if ((dirtyFlags & 0x1400L) != 0L) {
        titleSection.setViewModel(boundViewModel);
        ratingSection.setViewModel(boundViewModel);
        priceSection.setViewModel(boundViewModel);
        descriptionSection.setViewModel(boundViewModel);
        specsSection.setViewModel(boundViewModel);
        footerSection.setViewModel(boundViewModel);
    }
    // Example: with loading true the progress bar becomes VISIBLE and the stats section, root
    // layout, footer, both lists and price view become GONE; loading false swaps them.
    if ((dirtyFlags & 0x1440L) != 0L) {
        statsSection.setVisibility(viewGONELoading);
        rootLayout.setVisibility(viewGONELoading);
        footerSection.getRoot().setVisibility(viewGONELoading);
        progressBar.setVisibility(viewVISIBLELoading);
        this.galleryList.setVisibility(viewGONELoading);
        this.relatedList.setVisibility(viewGONELoading);
        priceView.setVisibility(viewGONELoading);
    }
    // Listeners are attached only on a full rebind. The invalidateAll() call in the constructor guarantees
    // that happens once.
    if ((dirtyFlags & 0x1000L) != 0L) {
        this.rootLayout.setOnClickListener(mCallback1);
        this.brandView.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x1420L) != 0L) {
        ViewBinders.setCastItems(this.galleryList, categories);
    }
    if ((dirtyFlags & 0x1410L) != 0L) {
        TextViewBindingAdapter.setText(statusView, textSelectedCount);
    }
    // The included sections run their pending bindings after receiving the item and view model
    // above, so they pick up the new values in this same pass.
    ViewDataBinding.executeBindingsOn(specsSection);
    ViewDataBinding.executeBindingsOn(ratingSection);
    ViewDataBinding.executeBindingsOn(priceSection);
    ViewDataBinding.executeBindingsOn(descriptionSection);
    ViewDataBinding.executeBindingsOn(titleSection);
    ViewDataBinding.executeBindingsOn(footerSection);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in any of the six included sections counts, so a caller waiting on this binding
    // also waits for them.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (specsSection.hasPendingBindings()) {
        return true;
    }
    if (ratingSection.hasPendingBindings()) {
        return true;
    }
    if (priceSection.hasPendingBindings()) {
        return true;
    }
    if (descriptionSection.hasPendingBindings()) {
        return true;
    }
    if (titleSection.hasPendingBindings()) {
        return true;
    }
    if (footerSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the invalidate-all bit is set. Every branch in executeBindings() tests a mask containing 0x1000, so
      // all values are recomputed.
      mDirtyFlags = 0x1000L;
    }
    // Each section is invalidated too, so the executeBindingsOn calls at the end of
    // executeBindings() rebuild them fully.
    specsSection.invalidateAll();
    ratingSection.invalidateAll();
    priceSection.invalidateAll();
    descriptionSection.invalidateAll();
    titleSection.invalidateAll();
    footerSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 17 routes to setItem() and 35 to setViewModel(); any other id is refused with
    // false.
    if (17 == variableId) {
      setItem((Item) variable);
    }
    else if (35 == variableId) {
      setViewModel((ItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(Item Item) {
    // The slot 0 registration makes property changes on the item call onChangeItem(); replacing
    // the item moves the observer to the new one.
    updateRegistration(0, Item);
    this.mCurrentItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the same id 17 that setVariable() accepts for the item.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void setViewModel(ItemViewModel ViewModel) {
    // Unlike setItem, the view model itself is not registered. Only its selected filters,
    // categories and loading value are observed, in executeBindings().
    this.mItemViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot's handler sets the bit 1 << slot; a true return tells the library that a rebind is
    // needed.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((Item) object, fieldId);
      case 1 :
        return onChangeIncludeActions((ShimmerBinding) object, fieldId);
      case 2 :
        return onChangeIncludeNumbers((ItemShimmerBinding) object, fieldId);
      case 3 :
        return onChangeIncludeActionsMore((ItemRowBinding) object, fieldId);
      case 4 :
        return onChangeObservableInt((ObservableInt) object, fieldId);
      case 5 :
        return onChangeCategories((androidx.databinding.ObservableList) object, fieldId);
      case 6 :
        return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 7 :
        return onChangeIncludeRatings((ItemDetailBinding6) object, fieldId);
      case 8 :
        return onChangeIncludeInfoBox((ItemDetailBinding5) object, fieldId);
      case 9 :
        return onChangeIncludeBasics((ItemDetailBinding4) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(Item Item, int fieldId) {
    // fieldId 0 means the whole item changed and reruns everything derived from it; field 12 sets
    // 0x800, which reruns the title visibility path but not the item texts.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeActions(ShimmerBinding includeActions, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeNumbers(ItemShimmerBinding includeNumbers, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeActionsMore(ItemRowBinding includeActionsMore, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Any change to the selected filter count sets 0x10, which rewrites only statusView.
   */
  private boolean onChangeObservableInt(ObservableInt observableInt, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategories(androidx.databinding.ObservableList categories, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * A new loading value sets 0x40, which reruns the loading visibilities and the title section
   * visibility.
   */
  private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeRatings(ItemDetailBinding6 includeRatings, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeInfoBox(ItemDetailBinding5 includeInfoBox, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeBasics(ItemDetailBinding4 includeBasics, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // The owner is passed to each section so their LiveData observers follow the same lifecycle;
    // the loading LiveData in slot 6 is also observed through this owner.
    super.setLifecycleOwner(owner);
    specsSection.setLifecycleOwner(owner);
    ratingSection.setLifecycleOwner(owner);
    priceSection.setLifecycleOwner(owner);
    descriptionSection.setLifecycleOwner(owner);
    titleSection.setLifecycleOwner(owner);
    footerSection.setLifecycleOwner(owner);
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Clicks that arrive before a view model is set are ignored in both cases.
    switch(sourceId) {
      case 1: {
            ItemViewModel ItemViewModel = mItemViewModel;
            if (ItemViewModel != null) {
                ItemViewModel.onRootLayoutClick();
            }
        break;
      }
      case 2: {
            // Source 2, the brand view, calls openAuthor() through the ItemDetailBase type that
            // the view model also has.
            ItemDetailBase itemDetailBase = mItemViewModel;
            if (itemDetailBase != null) {
                itemDetailBase.openAuthor();
            }
        break;
      }
    }
  }
}
