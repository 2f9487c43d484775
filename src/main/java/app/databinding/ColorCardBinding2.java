/*
 * Binds a PostViewModel to a card layout, copying its observable fields and LiveData into text,
 * images, visibility and click handling on the card's views and keeping them current. Each of 21
 * observable slots owns one bit of dirtyFlags, and onFieldChange sets that bit when the observable
 * reports a change. setViewModel sets bit 21, invalidateAll sets bit 22, and both request a
 * rebind. executeBindings takes and clears the flags under the instance lock, then re-reads and
 * re-registers only the values whose slot bit, or bit 21 or 22, is set, and writes only the views
 * those values feed. Ten IndexedClickListener instances carry ids 1–10, and onItemClick maps each
 * id to an action on whichever view model is current at click time.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.PluralIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;
import app.feed.post.PostViewModel;

import com.sylera.raf.data.model.Color;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the view references and dirty-flag state for one card. The view model itself lives in the
 * inherited viewModel field, which setViewModel writes and executeBindings and onItemClick read.
 */
public class ColorCardBinding2 extends ExpandableCardBinding implements IndexedClickListener.ClickTarget {

    /**
     * The static block keeps this null, so mapBindings is given no included layouts to resolve.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The static block fills this with three view ids mapped to slots 21, 22 and 23 of the 24-slot
     * bindings array. Those three views receive no bound values here and are only handed to the
     * superclass.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. It is not among the views passed to the superclass, so this
     * class keeps its own reference and uses it only to clear its tag.
     */
    @androidx.annotation.NonNull
    private final MaterialCardView mboundView0;
    /**
     * Slot 1 of the bindings array. Its visibility follows the view model's pin flag, and it is
     * shown only when pinned.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * One of ten listeners built in the constructor from this binding and a fixed id. The digit in
     * each field name equals that id, and onItemClick chooses the action by it.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick9;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick10;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick4;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick7;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallbackClick8;

    /**
     * mapBindings walks the root's view tree and returns a 24-slot array of found views, using
     * sViewsWithIds to place slots 21–23.
     */
    public ColorCardBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array and hands 22 of its views to the superclass, keeping slots 0 and 1
     * itself. It then wires the listeners and schedules a full first bind.
     */
    private ColorCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of observable slots, matching the local field ids 0–20 that
        // onFieldChange handles. The casts must line up with the superclass constructor's
        // parameter order, or the inherited view fields end up holding the wrong views.
        super(bindingComponent, root, 21
            , (android.view.View) bindings[23]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[20]
            , (com.sylera.raf.views.ExpandableTextView) bindings[14]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (com.sylera.raf.views.PremiumImage) bindings[3]
            );
        // Resets the tag of every view that receives a value or listener in executeBindings. The
        // three views found by id in slots 21–23 are not touched.
        this.favoriteButton.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareButton.setTag(null);
        this.descriptionText.setTag(null);
        this.menuButton.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.editButton.setTag(null);
        this.dateText.setTag(null);
        this.actionsLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.labelText.setTag(null);
        this.cardView.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.premiumImage.setTag(null);
        // Marks the root view as belonging to this binding, so the binding can later be looked up
        // from the root.
        setRootTag(root);
        // listeners
        mCallbackClick2 = new IndexedClickListener(this, 2);
        // executeBindings attaches each id to one view in its full-rebind block: 1 actionsLayout,
        // 2 favoriteButton, 3 cardView, 4 statusText, 5 titleText, 6 dateText, 7 menuButton, 8
        // actionButton, 9 editButton, 10 shareButton.
        mCallbackClick5 = new IndexedClickListener(this, 5);
        mCallbackClick3 = new IndexedClickListener(this, 3);
        mCallbackClick6 = new IndexedClickListener(this, 6);
        mCallbackClick1 = new IndexedClickListener(this, 1);
        mCallbackClick9 = new IndexedClickListener(this, 9);
        mCallbackClick10 = new IndexedClickListener(this, 10);
        mCallbackClick4 = new IndexedClickListener(this, 4);
        mCallbackClick7 = new IndexedClickListener(this, 7);
        mCallbackClick8 = new IndexedClickListener(this, 8);

        // By this point the dirtyFlags initializer has already set all bits to -1. invalidateAll
        // overwrites that with bit 22 alone, which still forces every value to be read and every
        // listener to be attached on the first executeBindings.
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must stay below the 24 passed to mapBindings. They must also avoid
        // slots 0–20, which the constructor casts to other view types.
        sViewsWithIds.put(ViewIds.contentLayout, 21);
        sViewsWithIds.put(ViewIds.separatorView, 22);
        sViewsWithIds.put(ViewIds.anchorView, 23);
    }
    // bits 0-20: observables, bit 21: view model, bit 22: full rebind
    private long dirtyFlags = -1L;

    /**
     * The base class calls this when a registered observable changes. localFieldId is the slot
     * given to updateRegistration or updateLiveDataRegistration in executeBindings, and each
     * case's cast must match the type registered at that slot. A true return tells the base class
     * that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeObservable4((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeObservable5((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeObservable6((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeObservable7((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeObservable8((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeObservable9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeObservable10((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeObservable11((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeObservable12((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeObservable13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeObservable14((androidx.databinding.ObservableField) object, fieldId);
            case 15 :
                return onChangeObservable15((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeObservable16((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeObservable17((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeObservable18((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onChangeObservable19((androidx.databinding.ObservableField) object, fieldId);
            case 20 :
                return onChangeObservable20((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // executeBindings never registers ids outside 0–20. Such an id returns false, so no rebind
        // follows.
        return false;
    }
    /**
     * Every handler below follows one rule: slot n sets bit 1<<n, and only when fieldId is 0, the
     * id an observable reports for a change of its whole value. Slot 0 is the timestamp that feeds
     * footerText. executeBindings holds the same lock while it copies and zeroes the flags, so a
     * bit set here lands either in that copy or in the field for the next pass.
     */
    private boolean onChangeObservable0(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the sub count, formatted into dateText.
     */
    private boolean onChangeObservable1(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the actor username LiveData feeding nameText. LiveData slots are registered
     * with updateLiveDataRegistration but report their changes through this same path.
     */
    private boolean onChangeObservable2(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the like count, formatted into titleText.
     */
    private boolean onChangeObservable3(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the target author text shown in countText.
     */
    private boolean onChangeObservable4(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the actor color, which together with slot 12 decides the premiumImage
     * border color.
     */
    private boolean onChangeObservable5(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the landscape target image URL, loaded into iconImage together with slot
     * 9.
     */
    private boolean onChangeObservable6(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the comment text for descriptionText.
     */
    private boolean onChangeObservable7(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the actor RGB tier passed to premiumImage.
     */
    private boolean onChangeObservable8(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the no-landscape-image flag, passed along with slot 6's URL.
     */
    private boolean onChangeObservable9(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the bookmark flag, which chooses shareButton's drawable.
     */
    private boolean onChangeObservable10(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: the comment count, which drives both statusText's text and its
     * visibility.
     */
    private boolean onChangeObservable11(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the actor premium flag, used for the border color and for
     * premiumImage's premium state.
     */
    private boolean onChangeObservable12(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: the spoiler flag, which controls priceText's visibility.
     */
    private boolean onChangeObservable13(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: the target name for labelText.
     */
    private boolean onChangeObservable14(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the pin flag, which controls mboundView1's visibility.
     */
    private boolean onChangeObservable15(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: the tick flag, which chooses nameText's end drawable.
     */
    private boolean onChangeObservable16(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: the value from getLike, which chooses menuButton's drawable.
     */
    private boolean onChangeObservable17(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: the actor image LiveData, whose URL is given to premiumImage.
     */
    private boolean onChangeObservable18(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: the target image URL, loaded plainly into thumbnailImage.
     */
    private boolean onChangeObservable19(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000, the highest observable bit: the target-present flag, which controls
     * cardView's visibility.
     */
    private boolean onChangeObservable20(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 35, the same id setViewModel announces. Any other id returns false,
     * telling the caller this layout has no such variable. An object with id 35 that is not a
     * PostViewModel makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (35 == variableId) {
            setViewModel((PostViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Receives the id of the listener that fired. Each case reads the view model at click time
     * rather than at bind time, so after setViewModel a click reaches the new model even though
     * listeners are attached only on a full rebind. With no view model, or an id without a case,
     * the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onActorClick();
                }
                break;
            }
            case 2: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onViewCommentsClick(view);
                }
                break;
            }
            case 3: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTargetOpenClick();
                }
                break;
            }
            case 4: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTargetFeedClick();
                }
                break;
            }
            case 5: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOpenTargetClick();
                }
                break;
            }
            case 6: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRepliesClick(view);
                }
                break;
            }
            case 7: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLikeClick(view);
                }
                break;
            }
            // Id 8 comes from actionButton, and the clicked view is passed on to showOptions.
            case 8: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showOptions(view);
                }
                break;
            }
            case 9: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLikesClick(view);
                }
                break;
            }
            case 10: {
                PostViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBookmarkClick(view);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the model before raising bit 21 and requesting a rebind, so the pass reads the new
     * model. Bit 21 alone re-reads every slot, because every mask in executeBindings includes
     * 0x200000. Listeners are not re-attached, since that needs bit 22.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable PostViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        // Tells listeners of this binding's own property 35 that the view model changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Copies and clears dirtyFlags, then visits each slot whose bit, or bit 21 or 22, is set: it
     * reads the value, re-registers the observable and computes the view value. Only views whose
     * mask bits are in the copy are written. Bits 23 and above are added to the local copy only,
     * to record which branch a condition took; the field never holds them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change reported while this method runs sets a
        // bit in the field. That change is handled by the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PostViewModel viewModel = this.viewModel;
        // Declared outside the branches because the border-color step after them reads it.
        Color actorColor = null;
        boolean showActorColor;
        String descriptionValue;
        int premiumLabelVisibility;
        String commentCountText;
        String labelValue;
        String actorImageUrl;
        String countValue;
        int rgbTier;
        Drawable shareImage;
        String footerValue;
        String titleValue;
        int commentCountVisibility;
        int priceVisibility;
        boolean hasPremium;
        String nameValue;
        int cardVisibility;
        String dateValue;
        Drawable tickImage;
        String landImageUrl;
        Drawable menuImage;
        String targetImageUrl;
        boolean hasNoLandImage;

        // 0x7fffff covers bits 0–22. When none of them is set, the else branch supplies defaults
        // and no view write fires.
        if ((0x7fffffL & dirtyFlags) != 0L) {
            // Each block tests its own slot bit together with 0x600000 (bits 21 and 22). For
            // example, a timestamp change leaves flags 0x1, and 0x1 & 0x600001 is nonzero, so only
            // this block re-reads. A new view model leaves 0x200000, which matches every block.
            if ((dirtyFlags & 0x600001L) != 0L) {
                ObservableField<?> timestamp = viewModel != null ? viewModel.getTimestamp() : null;
                // Re-registering points slot 0's listener at the current model's observable, or
                // drops it when that is null. This way only the current model's changes set bit 0.
                updateRegistration(0, timestamp);
                String timestampValue = timestamp != null ? (String) timestamp.get() : null;
                // The timestamp string is a format argument to the ThemeIds.resIdSmallF string.
                // With no view model or field, null is passed and the resource is still formatted.
                footerValue = footerText.getResources().getString(ThemeIds.resIdSmallF, timestampValue);
            } else {
                footerValue = null;
            }
            if ((dirtyFlags & 0x600002L) != 0L) {
                ObservableInt subCount = viewModel != null ? viewModel.getSubCount() : null;
                updateRegistration(1, subCount);
                // A missing view model or field counts as 0 before formatting.
                dateValue = TextFormatter.formatCount(subCount != null ? subCount.get() : 0);
            } else {
                dateValue = null;
            }
            if ((dirtyFlags & 0x600004L) != 0L) {
                androidx.lifecycle.LiveData actorUserName = viewModel != null ? viewModel.getActorUsername() : null;
                // LiveData is registered with updateLiveDataRegistration and read with getValue,
                // which is null until the LiveData holds a value.
                updateLiveDataRegistration(2, actorUserName);
                nameValue = actorUserName != null ? (String) actorUserName.getValue() : null;
            } else {
                nameValue = null;
            }
            if ((dirtyFlags & 0x600008L) != 0L) {
                ObservableInt likeCount = viewModel != null ? viewModel.getLikeCount() : null;
                updateRegistration(3, likeCount);
                titleValue = TextFormatter.formatCount(likeCount != null ? likeCount.get() : 0);
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x600010L) != 0L) {
                ObservableField<?> targetAuthor = viewModel != null ? viewModel.getTargetAuthor() : null;
                updateRegistration(4, targetAuthor);
                countValue = targetAuthor != null ? (String) targetAuthor.get() : null;
            } else {
                countValue = null;
            }
            // Color and premium share one block because the border needs both. A change to slot 5
            // or slot 12 re-reads and re-registers both observables.
            long colorFlags = dirtyFlags & 0x601020L;
            if (colorFlags != 0L) {
                ObservableField<?> actorColorField;
                ObservableBoolean actorPremium;
                if (viewModel != null) {
                    actorColorField = viewModel.getActorColor();
                    actorPremium = viewModel.getActorPremium();
                } else {
                    actorColorField = null;
                    actorPremium = null;
                }
                updateRegistration(5, actorColorField);
                updateRegistration(12, actorPremium);
                actorColor = actorColorField != null ? (Color) actorColorField.get() : null;
                hasPremium = actorPremium != null && actorPremium.get();
                // The border uses the actor color only when a color exists and premium is true.
                // The local flags record the result as bit 24 (0x1000000) when true or bit 23
                // (0x800000) when false, and the border step reads that record.
                showActorColor = actorColor != null & hasPremium;
                if (colorFlags != 0L) {
                    if (showActorColor) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                actorColor = null;
                hasPremium = false;
                showActorColor = false;
            }
            // The URL and the no-land-image flag are read together because ViewBinders.loadImage
            // takes both in one call.
            if ((dirtyFlags & 0x600240L) != 0L) {
                ObservableField<?> targetImageLand;
                ObservableBoolean noLandImage;
                if (viewModel != null) {
                    targetImageLand = viewModel.getTargetImageLand();
                    noLandImage = viewModel.getHasNoLandImage();
                } else {
                    noLandImage = null;
                    targetImageLand = null;
                }
                updateRegistration(6, targetImageLand);
                updateRegistration(9, noLandImage);
                landImageUrl = targetImageLand != null ? (String) targetImageLand.get() : null;
                hasNoLandImage = noLandImage != null && noLandImage.get();
            } else {
                landImageUrl = null;
                hasNoLandImage = false;
            }
            if ((dirtyFlags & 0x600080L) != 0L) {
                ObservableField<?> comment = viewModel != null ? viewModel.getComment() : null;
                updateRegistration(7, comment);
                descriptionValue = comment != null ? (String) comment.get() : null;
            } else {
                descriptionValue = null;
            }
            if ((dirtyFlags & 0x600100L) != 0L) {
                ObservableInt actorRgbTier = viewModel != null ? viewModel.getActorRgbTier() : null;
                updateRegistration(8, actorRgbTier);
                rgbTier = actorRgbTier != null ? actorRgbTier.get() : 0;
            } else {
                rgbTier = 0;
            }
            // The bookmark flag picks the filled or outline drawable, and bits 28 and 27 record
            // the branch in the local copy. The drawable is loaded from the context of
            // shareButton, the view that receives it.
            long bookmarkFlags = dirtyFlags & 0x600400L;
            if (bookmarkFlags != 0L) {
                ObservableBoolean bookmark = viewModel != null ? viewModel.getBookmark() : null;
                updateRegistration(10, bookmark);
                boolean bookmarked = bookmark != null && bookmark.get();
                if (bookmarkFlags != 0L) {
                    dirtyFlags |= bookmarked ? 0x10000000L : 0x8000000L;
                }
                Context context = shareButton.getContext();
                shareImage = ContextCompat.getDrawable(context, bookmarked ? DrawableRes.bookmarkFilled : DrawableRes.bookmarkOutline);
            } else {
                shareImage = null;
            }
            long commentFlags = dirtyFlags & 0x600800L;
            if (commentFlags != 0L) {
                ObservableInt commentCount = viewModel != null ? viewModel.getCommentCount() : null;
                updateRegistration(11, commentCount);
                int count = commentCount != null ? commentCount.get() : 0;
                statusText.getResources().getQuantityString(PluralIds.commentCount, count, Integer.valueOf(count));
                // Builds the plural text for the count. With no view model the count is 0, so the
                // text is whatever the resources give for 0.
                commentCountText = statusText.getResources().getQuantityString(PluralIds.commentCount, count, Integer.valueOf(count));
                boolean noComments = count == 0;
                if (commentFlags != 0L) {
                    dirtyFlags |= noComments ? 0x4000000L : 0x2000000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so statusText is hidden when there are no
                // comments. For example, a count of 3 gives visibility 0.
                commentCountVisibility = noComments ? 8 : 0;
            } else {
                commentCountText = null;
                commentCountVisibility = 0;
            }
            long spoilerFlags = dirtyFlags & 0x602000L;
            if (spoilerFlags != 0L) {
                ObservableBoolean hasSpoiler = viewModel != null ? viewModel.getHasSpoiler() : null;
                updateRegistration(13, hasSpoiler);
                boolean spoiler = hasSpoiler != null && hasSpoiler.get();
                if (spoilerFlags != 0L) {
                    dirtyFlags |= spoiler ? 0x40000000L : 0x20000000L;
                }
                // priceText is GONE (8) unless the spoiler flag is true. With no view model the
                // flag reads false, so the view is hidden.
                priceVisibility = !spoiler ? 8 : 0;
            } else {
                priceVisibility = 0;
            }
            if ((dirtyFlags & 0x604000L) != 0L) {
                ObservableField<?> targetName = viewModel != null ? viewModel.getTargetName() : null;
                updateRegistration(14, targetName);
                labelValue = targetName != null ? (String) targetName.get() : null;
            } else {
                labelValue = null;
            }
            long pinFlags = dirtyFlags & 0x608000L;
            if (pinFlags != 0L) {
                ObservableBoolean pin = viewModel != null ? viewModel.getPin() : null;
                updateRegistration(15, pin);
                boolean pinned = pin != null && pin.get();
                if (pinFlags != 0L) {
                    dirtyFlags |= pinned ? 0x400000000L : 0x200000000L;
                }
                // mboundView1 is GONE unless pinned, following the same 8/0 rule.
                premiumLabelVisibility = !pinned ? 8 : 0;
            } else {
                premiumLabelVisibility = 0;
            }
            long tickFlags = dirtyFlags & 0x610000L;
            if (tickFlags != 0L) {
                ObservableBoolean actorTik = viewModel != null ? viewModel.getActorTik() : null;
                updateRegistration(16, actorTik);
                boolean hasTick = actorTik != null && actorTik.get();
                if (tickFlags != 0L) {
                    dirtyFlags |= hasTick ? 0x100000000L : 0x80000000L;
                }
                // Without a tick the end drawable is null, which clears any tick set by an earlier
                // pass.
                tickImage = hasTick ? ContextCompat.getDrawable(nameText.getContext(), DrawableRes.tick) : null;
            } else {
                tickImage = null;
            }
            long menuFlags = dirtyFlags & 0x620000L;
            if (menuFlags != 0L) {
                // Slot 17 holds the observable from getLike. True selects the menuActive drawable
                // for menuButton; false, or a missing observable, selects menuInactive.
                ObservableBoolean actorFullName = viewModel != null ? viewModel.getLike() : null;
                updateRegistration(17, actorFullName);
                boolean menuActive = actorFullName != null && actorFullName.get();
                if (menuFlags != 0L) {
                    dirtyFlags |= menuActive ? 0x1000000000L : 0x800000000L;
                }
                Context context = menuButton.getContext();
                menuImage = ContextCompat.getDrawable(context, menuActive ? DrawableRes.menuActive : DrawableRes.menuInactive);
            } else {
                menuImage = null;
            }
            if ((dirtyFlags & 0x640000L) != 0L) {
                androidx.lifecycle.LiveData actorImage = viewModel != null ? viewModel.getActorImage() : null;
                updateLiveDataRegistration(18, actorImage);
                actorImageUrl = actorImage != null ? (String) actorImage.getValue() : null;
            } else {
                actorImageUrl = null;
            }
            if ((dirtyFlags & 0x680000L) != 0L) {
                ObservableField<?> targetImage = viewModel != null ? viewModel.getTargetImageUrl() : null;
                updateRegistration(19, targetImage);
                targetImageUrl = targetImage != null ? (String) targetImage.get() : null;
            } else {
                targetImageUrl = null;
            }
            long targetFlags = dirtyFlags & 0x700000L;
            if (targetFlags != 0L) {
                ObservableBoolean targetPresent = viewModel != null ? viewModel.getTargetPresent() : null;
                updateRegistration(20, targetPresent);
                boolean present = targetPresent != null && targetPresent.get();
                if (targetFlags != 0L) {
                    dirtyFlags |= present ? 0x4000000000L : 0x2000000000L;
                }
                // The sense is the reverse of the other flags: cardView is VISIBLE (0) when a
                // target is present and GONE (8) otherwise, including when there is no view model.
                cardVisibility = present ? 0 : 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            // Reached when the copied flags hold none of bits 0–22. These defaults are never
            // written, because every view update below is masked by those bits.
            countValue = null;
            tickImage = null;
            shareImage = null;
            nameValue = null;
            menuImage = null;
            descriptionValue = null;
            titleValue = null;
            dateValue = null;
            landImageUrl = null;
            targetImageUrl = null;
            labelValue = null;
            footerValue = null;
            commentCountText = null;
            actorImageUrl = null;
            hasNoLandImage = false;
            priceVisibility = 0;
            premiumLabelVisibility = 0;
            showActorColor = false;
            rgbTier = 0;
            hasPremium = false;
            commentCountVisibility = 0;
            cardVisibility = 0;
        }
        // Starts from the actor color's ARGB only when bit 24 was recorded, which requires a
        // non-null color and premium true; otherwise the value starts at 0.
        int borderColor = (dirtyFlags & 0x1000000L) != 0L && actorColor != null ? actorColor.argb() : 0;
        long borderFlags = dirtyFlags & 0x601020L;
        // When slot 5, slot 12, or bit 21 or 22 is dirty but the color is not to be shown, the
        // ColorRes.defaultBorder color replaces the 0. For example, a color with premium false
        // records bit 23, so the resource color is used.
        if (borderFlags != 0L) {
            if (!showActorColor) {
                borderColor = getColorFromResource(premiumImage, ColorRes.defaultBorder);
            }
        } else {
            // With none of those bits set, the value is 0 but is never applied, because the write
            // below repeats the same borderFlags test.
            borderColor = 0;
        }

        // Listeners are attached only on a full rebind (bit 22, set by invalidateAll). They need
        // no re-attaching after setViewModel, because onItemClick reads the current model.
        if ((dirtyFlags & 0x400000L) != 0L) {
            this.favoriteButton.setOnClickListener(mCallbackClick2);
            this.shareButton.setOnClickListener(mCallbackClick10);
            this.menuButton.setOnClickListener(mCallbackClick7);
            this.titleText.setOnClickListener(mCallbackClick5);
            this.actionButton.setOnClickListener(mCallbackClick8);
            this.editButton.setOnClickListener(mCallbackClick9);
            this.dateText.setOnClickListener(mCallbackClick6);
            this.actionsLayout.setOnClickListener(mCallbackClick1);
            this.cardView.setOnClickListener(mCallbackClick3);
            this.statusText.setOnClickListener(mCallbackClick4);
        }
        // Each write below uses the same mask as the block that computed its value, so a view is
        // touched only when its inputs were re-read in this pass.
        if (((dirtyFlags & 0x608000L)) != 0) {
            this.mboundView1.setVisibility(premiumLabelVisibility);
        }
        if (((dirtyFlags & 0x600400L)) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.shareButton, shareImage);
        }
        if (((dirtyFlags & 0x600080L)) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
        if (((dirtyFlags & 0x620000L)) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.menuButton, menuImage);
        }
        if (((dirtyFlags & 0x600008L)) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if (((dirtyFlags & 0x600002L)) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        if (((dirtyFlags & 0x610000L)) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.nameText, tickImage);
        }
        if (((dirtyFlags & 0x600004L)) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
        if (((dirtyFlags & 0x602000L)) != 0) {
            this.priceText.setVisibility(priceVisibility);
        }
        if (((dirtyFlags & 0x600010L)) != 0) {
            TextViewBindingAdapter.setText(this.countText, countValue);
        }
        if (((dirtyFlags & 0x600240L)) != 0) {
            // loadImage receives both the landscape URL and the no-land-image flag, so a change to
            // either slot 6 or slot 9 reloads iconImage.
            ViewBinders.loadImage(this.iconImage, landImageUrl, hasNoLandImage);
        }
        if (((dirtyFlags & 0x680000L)) != 0) {
            ViewBinders.loadImagePlain(this.thumbnailImage, targetImageUrl);
        }
        if (((dirtyFlags & 0x604000L)) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        if (((dirtyFlags & 0x700000L)) != 0) {
            this.cardView.setVisibility(cardVisibility);
        }
        if (((dirtyFlags & 0x600001L)) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerValue);
        }
        if (((dirtyFlags & 0x600800L)) != 0) {
            // Text and visibility are written together under one mask because both come from the
            // comment count.
            TextViewBindingAdapter.setText(this.statusText, commentCountText);
            this.statusText.setVisibility(commentCountVisibility);
        }
        // Reuses the borderFlags test from above, so either the actor color or the default
        // resource color is applied whenever slot 5, slot 12, or bit 21 or 22 was dirty.
        if (borderFlags != 0L) {
            this.premiumImage.setBorderColor(borderColor);
        }
        // Mask 0x601000 covers slot 12 but not slot 5, so a color-only change updates the border
        // without resetting the premium state.
        if (((dirtyFlags & 0x601000L)) != 0) {
            this.premiumImage.setHasPremium(hasPremium);
        }
        if (((dirtyFlags & 0x600100L)) != 0) {
            this.premiumImage.setRgbTier(rgbTier);
        }
        if (((dirtyFlags & 0x640000L)) != 0) {
            this.premiumImage.setUserImageUrl(actorImageUrl);
        }
    }

    /**
     * Returns true whenever any bit is set in the field, including the bit 22 the constructor
     * leaves before the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 22 alone already selects every block and every
            // view write in executeBindings. The slot bits it replaces therefore add nothing.
            dirtyFlags = 0x400000L;
        }
        // Schedules the pass that consumes bit 22.
        requestRebind();
    }
}
