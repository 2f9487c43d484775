/*
 * Binds an item's rating details and a detail presenter's observable values onto a fixed set of
 * views: title, subtitle, progress bar, three count views, a favourite toggle and two click areas.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits under the object's lock and updates only the views whose mask overlaps
 * them. Each observable read during a rebind is registered in a numbered slot, and onFieldChange
 * maps that slot back to its bit. Clicks on the rate container and the favourite toggle return
 * through onItemClick as source ids 1 and 2 and go on to the presenter.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.base.Item;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.util.ViewBinders;
import app.listeners.IndexedClickListener;
import androidx.core.content.ContextCompat;
import app.detail.ItemDetailBase;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;

public class ItemRatingBinding extends ItemDetailBinding6 implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag; ratingLabel fills index 12 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * One bit per dependency: 0x1 the whole item, 0x2 to 0x20 the presenter observables in slots 1
     * to 5, 0x40 the presenter itself, 0x80, 0x100 and 0x200 single item properties, and 0x400
     * full invalidation. It starts with every bit set, then the constructor's invalidateAll
     * narrows it to 0x400, which every view mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;
    private final ConstraintLayout favContainer;
    private final ConstraintLayout rateContainer;

    /**
     * Both listeners are created once and attached only on a full rebind; they read the presenter
     * at click time, so replacing the presenter needs no re-attach.
     */
    private final View.OnClickListener mRateCallback;
    private final View.OnClickListener mFavCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ratingLabel, 12);
    }

    public ItemRatingBinding(DataBindingComponent bindingComponent,
                                                View root){
        // Scans the inflated hierarchy into a 13-entry array; the indices the private constructor
        // casts must match that layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding registers, matching localFieldIds 0 to
        // 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (ToggleButton) bindings[11]
        );
        // Binding tags are cleared once mapBindings has used them to find the views; setRootTag
        // then ties this binding to the root view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionsContainer.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.favContainer = (ConstraintLayout) bindings[2];
        this.favContainer.setTag(null);
        this.rateContainer = (ConstraintLayout) bindings[8];
        this.rateContainer.setTag(null);
        this.progressBar.setTag(null);
        this.commentView.setTag(null);
        this.likeCountView.setTag(null);
        this.scoreCountView.setTag(null);
        this.listWatchCountView.setTag(null);
        this.favoriteToggle.setTag(null);
        setRootTag(root);

        // The second argument is the source id that selects the branch in onItemClick.
        mRateCallback = new IndexedClickListener(this, 1);
        mFavCallback = new IndexedClickListener(this, 2);
        // Schedules a first full rebind so every view gets populated.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read uses the same lock the
        // setters write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask in executeBindings includes 0x400, so the next
            // pass recomputes every view anyway and finer bits would add nothing.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable Item item) {
        // Registering the new item in slot 0 replaces the old item's registration, so only the
        // current item's property changes reach onChangeItem. Bit 0x1 is in every item mask, so a
        // new item refreshes the score, rated icon, content-type layout and favourite state.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ItemDetailBase presenter) {
        // The presenter is not observed itself. Bit 0x40 makes the next pass re-fetch all five
        // presenter observables and re-register slots 1 to 5, which moves listening from the old
        // presenter's observables to the new one's.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot number passed to updateRegistration in executeBindings;
        // returning true makes the base class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((Item) object, fieldId);
            case 1:
                return onChangeViewModelFlag((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelData((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCount((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelSubtitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem( Item item, int fieldId) {
        // fieldId 0 means every property changed and flags the whole item; 27, 18 and 11 flag only
        // the bits for the rated icon (0x80), the score (0x100) and the favourite toggle (0x200).
        // Any other property triggers nothing. Content type has no bit of its own, so it is
        // re-read only when the whole item is flagged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the presenter's score observable; bit 0x2 refreshes only commentView. Each
     * handler below reacts only to fieldId 0, a whole-value change.
     */
    private boolean onChangeViewModelFlag(ObservableField viewModelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the rating-loaded flag; bit 0x4 drives the progress bar and subtitle
     * visibility.
     */
    private boolean onChangeViewModelData(ObservableBoolean viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the score count; bit 0x8 refreshes scoreCountView.
     */
    private boolean onChangeViewModelCount(ObservableField viewModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the rating count; bit 0x10 refreshes likeCountView.
     */
    private boolean onChangeViewModelTitle(ObservableField viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the rating text; bit 0x20 refreshes the score shown in subtitleView.
     */
    private boolean onChangeViewModelSubtitle(ObservableField viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 17 sets the item and 35 the presenter; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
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
        // The presenter is read at click time, so a click while it is null is dropped. Source 1
        // comes from the rate container, 2 from the favourite toggle.
        switch (sourceId) {
            case 1 :
                ItemDetailBase daggerItemDetailFragment4 = presenter;
                if (daggerItemDetailFragment4 != null) {
                    daggerItemDetailFragment4.onRateClick(view);
                }
                break;
            case 2 :
                ItemDetailBase daggerItemDetailFragment2 = presenter;
                if (daggerItemDetailFragment2 != null) {
                    daggerItemDetailFragment2.onFavClick(view);
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Item item = this.item;
        ItemDetailBase presenter = this.presenter;
        // The subtitle starts hidden and the progress bar shown, which is what the loaded branch
        // keeps while loading is unfinished.
        int subtitleVisibility = View.GONE;
        int progressVisibility = View.VISIBLE;
        String viewModelSubtitleGet = null;
        Integer rating;
        int weightSum;
        int favContainerVisibility;
        Drawable ratedDrawable;
        int ratedVisibility;
        boolean inFav;

        // 0x781 covers every item bit plus full invalidation, so this whole section is skipped
        // when only presenter observables changed.
        if ((dirtyFlags & 0x781L) != 0) {
            // The score is read only for the whole-item or score bit; a null item leaves the
            // rating null, and bindRating receives it as is.
            rating = (dirtyFlags & 0x501L) != 0 && item != null ? item.getMyScore() : null;

            long contentTypeFlags = dirtyFlags & 0x401L;
            if (contentTypeFlags != 0) {
                // content type 2 hides the favourite container and narrows the actions row
                boolean flag1 = ViewDataBinding.safeUnbox(item != null ? item.getContentType() : null) == 2;
                if (contentTypeFlags != 0) {
                    dirtyFlags |= flag1 ? 16793600L : 8396800L;
                }
                // Example: content type 2 gives a weight sum of 3 with the favourite container
                // gone; a null or any other type gives 4 and a visible container, since safeUnbox
                // turns null into 0.
                weightSum = flag1 ? 3 : 4;
                favContainerVisibility = flag1 ? View.GONE : View.VISIBLE;
            } else {
                weightSum = 0;
                favContainerVisibility = 0;
            }

            long ratedFlags = dirtyFlags & 0x481L;
            if (ratedFlags != 0) {
                boolean rated;
                // A null item counts as unrated: the unrated icon at the title's end and the watch
                // count hidden.
                if (item != null) {
                    rated = item.isRated();
                } else {
                    rated = false;
                }
                if (ratedFlags != 0) {
                    dirtyFlags |= rated ? 266240L : 133120L;
                }
                ratedDrawable = ContextCompat.getDrawable(titleView.getContext(), rated ? DrawableRes.ratedIcon : DrawableRes.unratedIcon);
                ratedVisibility = rated ? View.VISIBLE : View.GONE;
            } else {
                ratedDrawable = null;
                ratedVisibility = 0;
            }

            long inFavFlags = dirtyFlags & 0x601L;
            if (inFavFlags != 0) {
                // safeUnbox makes a null flag, or a null item, leave the toggle unchecked.
                inFav = ViewDataBinding.safeUnbox(item != null ? item.getInFav() : null);
                if (inFavFlags != 0) {
                    dirtyFlags |= inFav ? 4194304L : 2097152L;
                }
            } else {
                inFav = false;
            }
        } else {
            rating = null;
            ratedDrawable = null;
            inFav = false;
            weightSum = 0;
            ratedVisibility = 0;
            favContainerVisibility = 0;
        }

        String viewModelLikeCountGet;
        String viewModelCountGet;
        String viewModelTitleGet;
        // 0x47e covers the five observable bits, the presenter bit and full invalidation.
        if ((dirtyFlags & 0x47eL) != 0) {
            if ((dirtyFlags & 0x442L) != 0) {
                ObservableField viewModelScore = null;
                if (presenter != null) {
                    viewModelScore = presenter.getScoreObservable();
                }
                // Registering a null observable clears whatever slot 1 watched before, so a
                // presenter without a score observable stops old updates from arriving.
                updateRegistration(1, viewModelScore);
                if (viewModelScore != null) {
                    viewModelTitleGet = (String) viewModelScore.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }

            long loadedFlags = dirtyFlags & 0x444L;
            if (loadedFlags != 0) {
                ObservableBoolean viewModelData = null;
                if (presenter != null) {
                    viewModelData = presenter.getRatingLoaded();
                }
                // With no presenter or no flag the rating counts as not loaded: the progress bar
                // stays visible and the subtitle hidden.
                updateRegistration(2, viewModelData);
                boolean viewModelDataGet;
                if (viewModelData != null) {
                    viewModelDataGet = viewModelData.get();
                } else {
                    viewModelDataGet = false;
                }
                if (loadedFlags != 0) {
                    dirtyFlags |= viewModelDataGet ? 1114112L : 557056L;
                }
                progressVisibility = viewModelDataGet ? View.GONE : View.VISIBLE;
                if (viewModelDataGet) {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                // This value is never written when the loaded bit is clear, because the visibility
                // update below uses the same 0x444 mask.
                subtitleVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x448L) != 0) {
                ObservableField viewModelLikeCount = null;
                if (presenter != null) {
                    // The score count goes to scoreCountView below, while the rating count fetched
                    // next goes to likeCountView.
                    viewModelLikeCount = presenter.getScoreCountObservable();
                }
                updateRegistration(3, viewModelLikeCount);
                if (viewModelLikeCount != null) {
                    viewModelLikeCountGet = (String) viewModelLikeCount.get();
                } else {
                    viewModelLikeCountGet = null;
                }
            } else {
                viewModelLikeCountGet = null;
            }

            if ((dirtyFlags & 0x450L) != 0) {
                ObservableField viewModelCount = null;
                if (presenter != null) {
                    viewModelCount = presenter.getRatingCountObservable();
                }
                updateRegistration(4, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGet = (String) viewModelCount.get();
                } else {
                    viewModelCountGet = null;
                }
            } else {
                viewModelCountGet = null;
            }

            if ((dirtyFlags & 0x460L) != 0) {
                ObservableField viewModelSubtitle = null;
                if (presenter != null) {
                    viewModelSubtitle = presenter.getRatingObservable();
                }
                updateRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = (String) viewModelSubtitle.get();
                }
            }
        } else {
            viewModelLikeCountGet = null;
            viewModelSubtitleGet = null;
            viewModelTitleGet = null;
            viewModelCountGet = null;
            subtitleVisibility = View.VISIBLE;
            progressVisibility = View.VISIBLE;
        }

        // Each view write is gated by the mask of the values it uses, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(titleView, ratedDrawable);
            this.listWatchCountView.setVisibility(ratedVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            ViewBinders.bindRating(titleView, rating);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            ViewBinders.bindScore(subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.actionsContainer.setWeightSum(weightSum);
            this.favContainer.setVisibility(favContainerVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached only on a full rebind.
            this.rateContainer.setOnClickListener(mRateCallback);
            this.favoriteToggle.setOnClickListener(mFavCallback);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            ViewBinders.bindScore(commentView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x450L) != 0) {
            TextViewBindingAdapter.setText(likeCountView, viewModelCountGet);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            TextViewBindingAdapter.setText(scoreCountView, viewModelLikeCountGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.favoriteToggle, inFav);
        }
    }
}
