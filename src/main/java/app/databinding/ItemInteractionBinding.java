/*
 * Binds an Item and an ItemDetailBase to a row of rating, comment and interaction views, and
 * redraws only the parts whose inputs changed. setItem registers the item as observed slot 0, so
 * each property change comes back through onFieldChange and markItemDirty as one bit in dir, while
 * setViewModel only stores the click target. requestRebind later runs executeBindings, which takes
 * and clears dir under the lock, works out texts, colors, visibilities and alphas for each dirty
 * group, then writes only the groups whose mask bits are set. Clicks on five views go through
 * IndexedClickListener instances into onItemClick, which forwards each to the current view model,
 * if there is one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Raf;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.Action;
import com.sylera.raf.data.model.post.ResponsePost;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.detail.ItemDetailBase;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

public class ItemInteractionBinding extends ItemRowBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id, not by binding tag: mapBindings puts infoText in slot 23 and
     * headerText in slot 24 of its 25-entry array, and the constructor passes both to the
     * superclass without binding any data to them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.infoText, 23);
        sViewsWithIds.put(ViewIds.headerText, 24);
    }

    // views
    private final MaterialButton rateButton;
    /**
     * These views exist only in this binding; the other bound views are superclass fields filled
     * through the super call below.
     */
    private final TextView editLabel;
    private final CircleImageView viewerAvatar;
    private final TextView deleteLabel;
    private final ContentLoadingProgressBar commentProgress;
    private final ConstraintLayout ratingContainer2;
    private final ContentLoadingProgressBar ratingProgress;
    private final TextView shareLabel;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // dirty flag
    private long dir = -1;

    public ItemInteractionBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the 25 tagged or id-listed views of the inflated layout into an array whose
        // indexes the private constructor relies on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ItemInteractionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array index is a fixed position in the layout, so every cast here must match the
        // superclass parameter at the same place; the 1 matches the single observed slot, 0, that
        // setItem registers.
        super(bindingComponent, root, 1, (CircleImageView) bindings[3], (CircleImageView) bindings[8], (MaterialButton) bindings[12], (RatingBar) bindings[6], (LinearLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[24], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[4], (TextView) bindings[23], (View) bindings[2], (View) bindings[7], (View) bindings[16]);
        // Tags are cleared once mapBindings has used them to find the views.
        this.avatar.setTag(null);
        this.secondaryAvatar.setTag(null);
        this.actionButton.setTag(null);
        this.deleteLabel = (TextView) bindings[11];
        this.deleteLabel.setTag(null);
        this.rateButton = (MaterialButton) bindings[13];
        this.rateButton.setTag(null);
        this.ratingContainer2 = (ConstraintLayout) bindings[14];
        this.ratingContainer2.setTag(null);
        this.ratingProgress = (ContentLoadingProgressBar) bindings[15];
        this.ratingProgress.setTag(null);
        this.viewerAvatar = (CircleImageView) bindings[17];
        this.viewerAvatar.setTag(null);
        this.editLabel = (TextView) bindings[20];
        this.editLabel.setTag(null);
        this.shareLabel = (TextView) bindings[22];
        this.shareLabel.setTag(null);
        this.commentProgress = (ContentLoadingProgressBar) bindings[5];
        this.commentProgress.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        this.distanceText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.sideDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        // Sets dir to 0x200, a bit that every mask in executeBindings includes, so the first pass
        // fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the Item given to setItem; any other slot is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return markItemDirty((Item) object, fieldId);
        }
        return false;
    }

    // Sets the dirty bit that belongs to the changed property of the item; 0 means any property.
    private boolean markItemDirty(Item Item, int fieldId) {
        // Each property id has its own bit, and apart from 0x001 each bit appears in exactly one
        // view mask. For example, field 36 sets 0x040, which only the 0x241 comment mask contains,
        // so only the comment views are rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                dir |= 0x001L;
            }
            return true;
        }
        if (fieldId == 21) {
            synchronized (this) {
                dir |= 0x004L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized (this) {
                dir |= 0x008L;
            }
            return true;
        }
        if (fieldId == 27) {
            synchronized (this) {
                dir |= 0x010L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized (this) {
                dir |= 0x020L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized (this) {
                dir |= 0x040L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                dir |= 0x080L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                dir |= 0x100L;
            }
            return true;
        }
        // An unknown property id sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 17 is the item and 35 is the view model; any other id is left unset and
        // reported as false.
        if (17 == variableId) {
            setItem((Item) variable);
        } else if (35 == variableId) {
            setViewModel((ItemDetailBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(Item Item) {
        // Registering in slot 0 swaps the observed item, so property changes of the new item reach
        // onFieldChange and the old item is no longer watched.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // 0x001 is in every view mask except the listener-only mask, so a new item rewrites
            // all item-derived views.
            dir |= 0x001L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ItemDetailBase Stats) {
        // Only the reference is stored: bit 0x002 lies outside 0x3fd and every view mask, so a new
        // view model redraws nothing and is read only when a click arrives.
        this.stats = Stats;
        synchronized (this) {
            dir |= 0x002L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Dispatches by the source id each IndexedClickListener was built with; when no view model
        // is set, the click does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ItemDetailBase stats = this.stats;
                if (stats != null) {
                    stats.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ItemDetailBase stats = this.stats;
                if (stats != null) {
                    stats.onOpen(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ItemDetailBase stats = this.stats;
                if (stats != null) {
                    stats.onShareClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ItemDetailBase stats = this.stats;
                if (stats != null) {
                    stats.onRefresh();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ItemDetailBase stats = this.stats;
                if (stats != null) {
                    stats.onPlay();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing dir in one locked step means a change that arrives while views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dir;
            this.dir = 0L;
        }
        // localize variables for thread safety
        Item item = this.item;
        // Starts true so that an "ed" value keeps it; any other value replaces it with the "half"
        // test further down.
        boolean showRootLayout = true;
        int itemMyScore;
        String commentText;
        String subtitleString;
        int bottomDividerColor;
        int commentViewsVisibility;
        int secondaryAvatarColor;
        int deleteLabelVisibility;
        String isInRaf;
        boolean isInRafEqualsEd;
        int avatarColor;
        int ratingBarVisibility;
        String countString;
        int topDividerColor;
        Raf.RItem viewerHasInteract;
        boolean viewerHasInteractNotNull;
        boolean interactionEdited;
        int editViewsVisibility;
        String shareString;
        int viewerAvatarColor;
        int sideDividerColor;
        float ratingContainer2Alpha;
        boolean notOnRequestDate;
        int ratingProgressVisibility;
        boolean onRequestRating;
        float rootLayoutAlpha;
        int commentProgressVisibility;

        // 0x3fd is the union of all item-derived masks. When none of its bits is set, every value
        // gets a placeholder that is never written, because each view update below tests the same
        // mask that computed its value.
        if ((dirtyFlags & 0x3fdL) != 0L) {
            if ((dirtyFlags & 0x221L) != 0L) {
                // safeUnbox turns a null score, or a null item, into 0, so the rating bar then
                // shows 0.
                itemMyScore = safeUnbox(item != null ? item.getMyScore() : null);
            } else {
                itemMyScore = 0;
            }

            // Comment group (item, field 36 or full invalidate): with a viewer comment, the action
            // button, rate button and comment text show and the delete label hides; without one it
            // is the reverse, with the off colors and the plain label.
            long commentFlags = dirtyFlags & 0x241L;
            if (commentFlags != 0L) {
                ResponsePost.Post viewerHasComment = item != null ? item.getViewerHasComment() : null;
                Action action = viewerHasComment != null ? viewerHasComment.getAction() : null;
                boolean hasComment = viewerHasComment != null;
                if (commentFlags != 0L) {
                    dirtyFlags |= hasComment ? 2251834852900864L : 1125917426450432L;
                }
                commentText = action != null ? action.getComment() : null;
                deleteLabelVisibility = hasComment ? View.GONE : View.VISIBLE;
                bottomDividerColor = getColorFromResource(bottomDivider, hasComment ? ColorRes.colorOn : ColorRes.colorOff);
                subtitleString = subtitleText.getResources().getString(hasComment ? ThemeIds.commentedLabel : ThemeIds.commentLabel);
                commentViewsVisibility = hasComment ? View.VISIBLE : View.GONE;
                secondaryAvatarColor = getColorFromResource(secondaryAvatar, hasComment ? ColorRes.colorOn : ColorRes.colorOff);
            } else {
                commentText = null;
                subtitleString = null;
                bottomDividerColor = 0;
                commentViewsVisibility = 0;
                secondaryAvatarColor = 0;
                deleteLabelVisibility = 0;
            }

            // Raf group: isInRaf is read once here and reused below to decide whether the whole
            // row is visible; a null value matches neither "ed" nor "half".
            long rafFlags = dirtyFlags & 0x209L;
            if (rafFlags != 0L) {
                isInRaf = item != null ? item.getIsInRaf() : null;
                isInRafEqualsEd = isInRaf != null ? isInRaf.equals("ed") : false;
                if (rafFlags != 0L) {
                    // The 0x10000 bit added for a non-"ed" value is what allows the "half"
                    // comparison below to run.
                    dirtyFlags |= isInRafEqualsEd ? 0x20000L : 0x10000L;
                }
            } else {
                isInRaf = null;
                isInRafEqualsEd = false;
            }

            // Rated group: a rated item hides the rating bar and switches avatar, top divider and
            // count label to their rated forms; a null item counts as unrated.
            long ratedFlags = dirtyFlags & 0x211L;
            if (ratedFlags != 0L) {
                boolean rated = item != null ? item.isRated() : false;
                if (ratedFlags != 0L) {
                    dirtyFlags |= rated ? 563637181743104L : 281818590871552L;
                }
                avatarColor = getColorFromResource(avatar, rated ? ColorRes.colorOn : ColorRes.colorOff);
                ratingBarVisibility = rated ? View.GONE : View.VISIBLE;
                countString = countText.getResources().getString(rated ? ThemeIds.ratedLabel : ThemeIds.rateLabel);
                if (rated) {
                    topDividerColor = getColorFromResource(topDivider, ColorRes.colorOn);
                } else {
                    topDividerColor = getColorFromResource(topDivider, ColorRes.colorOff);
                }
            } else {
                countString = null;
                topDividerColor = 0;
                avatarColor = 0;
                ratingBarVisibility = 0;
            }

            // Interaction group: edited is true only when an interaction exists and its edited
            // flag is true; a null flag counts as false through safeUnbox.
            long interactFlags = dirtyFlags & 0x301L;
            if (interactFlags != 0L) {
                viewerHasInteract = item != null ? item.getViewerHasInteract() : null;
                Boolean edited = viewerHasInteract != null ? viewerHasInteract.getEdited() : null;
                viewerHasInteractNotNull = viewerHasInteract != null;
                if (interactFlags != 0L) {
                    dirtyFlags |= viewerHasInteractNotNull ? 8589934592L : 4294967296L;
                }
                // For example, an interaction whose edited flag is null gives interactionEdited
                // false, so the edit views stay visible, ratingText shows the timestamp and
                // priceText shows "-".
                interactionEdited = viewerHasInteractNotNull & safeUnbox(edited);
                if ((dirtyFlags & 0x301L) != 0L) {
                    dirtyFlags |= interactionEdited ? 45044792368832512L : 22522396184416256L;
                }
                editViewsVisibility = interactionEdited ? View.GONE : View.VISIBLE;
                shareString = shareLabel.getResources().getString(interactionEdited ? ThemeIds.editedLabel : ThemeIds.uneditedLabel);
                if (interactionEdited) {
                    viewerAvatarColor = getColorFromResource(viewerAvatar, ColorRes.colorOn);
                } else {
                    viewerAvatarColor = getColorFromResource(viewerAvatar, ColorRes.colorOff);
                }
                if (interactionEdited) {
                    sideDividerColor = getColorFromResource(sideDivider, ColorRes.colorOn);
                } else {
                    sideDividerColor = getColorFromResource(sideDivider, ColorRes.colorOff);
                }
            } else {
                viewerHasInteract = null;
                shareString = null;
                sideDividerColor = 0;
                interactionEdited = false;
                editViewsVisibility = 0;
                viewerHasInteractNotNull = false;
                viewerAvatarColor = 0;
            }

            // Request-date group: while the item is on a request date, the second rating container
            // fades to 0.3 alpha, its progress shows, and the edit and share labels lose focus and
            // clicks.
            long requestDateFlags = dirtyFlags & 0x281L;
            if (requestDateFlags != 0L) {
                boolean onRequestDate = item != null ? item.isOnRequestDate() : false;
                if (requestDateFlags != 0L) {
                    dirtyFlags |= onRequestDate ? 2147518464L : 1073759232L;
                }
                ratingContainer2Alpha = onRequestDate ? 0.3F : 1.0F;
                notOnRequestDate = !onRequestDate;
                ratingProgressVisibility = onRequestDate ? View.VISIBLE : View.GONE;
            } else {
                ratingProgressVisibility = 0;
                ratingContainer2Alpha = 0.0F;
                notOnRequestDate = false;
            }

            // Request-rating group: while a rating request is in progress, the whole row fades to
            // 0.3, the comment progress shows and the rating bar becomes an indicator the user
            // cannot change.
            long requestRatingFlags = dirtyFlags & 0x205L;
            if (requestRatingFlags != 0L) {
                onRequestRating = item != null ? item.isOnRequestRating() : false;
                if (requestRatingFlags != 0L) {
                    dirtyFlags |= onRequestRating ? 178120883699712L : 89060441849856L;
                }
                rootLayoutAlpha = onRequestRating ? 0.3F : 1.0F;
                commentProgressVisibility = onRequestRating ? View.VISIBLE : View.GONE;
            } else {
                onRequestRating = false;
                rootLayoutAlpha = 0.0F;
                commentProgressVisibility = 0;
            }
        } else {
            countString = null;
            commentText = null;
            subtitleString = null;
            isInRaf = null;
            viewerHasInteract = null;
            shareString = null;
            deleteLabelVisibility = 0;
            topDividerColor = 0;
            ratingContainer2Alpha = 0.0F;
            bottomDividerColor = 0;
            commentViewsVisibility = 0;
            secondaryAvatarColor = 0;
            isInRafEqualsEd = false;
            avatarColor = 0;
            ratingBarVisibility = 0;
            itemMyScore = 0;
            sideDividerColor = 0;
            onRequestRating = false;
            interactionEdited = false;
            viewerHasInteractNotNull = false;
            viewerAvatarColor = 0;
            rootLayoutAlpha = 0.0F;
            editViewsVisibility = 0;
            commentProgressVisibility = 0;
            ratingProgressVisibility = 0;
            notOnRequestDate = false;
        }

        boolean isInRafEqualsHalf;
        // The comparison runs only when the raf group is dirty and the value was not "ed"; in
        // every other case the "ed" result alone decides visibility.
        if ((dirtyFlags & 0x10000L) != 0L && isInRaf != null) {
            isInRafEqualsHalf = isInRaf.equals("half");
        } else {
            isInRafEqualsHalf = false;
        }
        String timestamp;
        // The timestamp is read only when the mask holds the bit added above for a non-null
        // interaction; otherwise it stays null.
        if ((dirtyFlags & 0x200002000L) != 0L && viewerHasInteract != null) {
            timestamp = viewerHasInteract.getTimestamp();
        } else {
            timestamp = null;
        }
        String ratingTextValue;
        String priceTextValue;
        if ((dirtyFlags & 0x301L) != 0L) {
            ratingTextValue = !viewerHasInteractNotNull ? "-" : timestamp;
            priceTextValue = interactionEdited ? timestamp : "-";
        } else {
            priceTextValue = null;
            ratingTextValue = null;
        }
        long rafFlags = dirtyFlags & 0x209L;
        int rootLayoutVisibility;
        if (rafFlags != 0L) {
            // shown for "ed" and "half"
            if (!isInRafEqualsEd) {
                showRootLayout = isInRafEqualsHalf;
            }
            if (rafFlags != 0L) {
                dirtyFlags |= showRootLayout ? 524288L : 262144L;
            }
            rootLayoutVisibility = showRootLayout ? View.VISIBLE : View.GONE;
        } else {
            rootLayoutVisibility = 0;
        }

        // Each block below writes one group's views under the same mask that computed their
        // values, so the views of unchanged groups are left as they are.
        if ((dirtyFlags & 0x211L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(avatar, Converters.convertColorToDrawable(avatarColor));
            ratingBar.setVisibility(ratingBarVisibility);
            TextViewBindingAdapter.setText(countText, countString);
            ViewBindingAdapter.setBackground(topDivider, Converters.convertColorToDrawable(topDividerColor));
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(secondaryAvatar, Converters.convertColorToDrawable(secondaryAvatarColor));
            actionButton.setVisibility(commentViewsVisibility);
            deleteLabel.setVisibility(deleteLabelVisibility);
            rateButton.setVisibility(commentViewsVisibility);
            TextViewBindingAdapter.setText(subtitleText, subtitleString);
            TextViewBindingAdapter.setText(timeText, commentText);
            timeText.setVisibility(commentViewsVisibility);
            ViewBindingAdapter.setBackground(bottomDivider, Converters.convertColorToDrawable(bottomDividerColor));
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Listeners are attached only on the 0x200 invalidate bit because they never change;
            // they read the current view model at click time.
            actionButton.setOnClickListener(mCallback2);
            deleteLabel.setOnClickListener(mCallback1);
            rateButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            // The fade is applied only when the build SDK level is at least 11 and is skipped
            // below that.
            if (getBuildSdkInt() >= 11) {
                ratingContainer2.setAlpha(ratingContainer2Alpha);
            }
            ratingProgress.setVisibility(ratingProgressVisibility);
            editLabel.setFocusable(notOnRequestDate);
            // setOnClick with notOnRequestDate attaches the listener but leaves the view clickable
            // only while no request date is pending.
            ViewBindingAdapter.setOnClick(editLabel, mCallback4, notOnRequestDate);
            shareLabel.setFocusable(notOnRequestDate);
            ViewBindingAdapter.setOnClick(shareLabel, mCallback5, notOnRequestDate);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(viewerAvatar, Converters.convertColorToDrawable(viewerAvatarColor));
            editLabel.setVisibility(editViewsVisibility);
            TextViewBindingAdapter.setText(shareLabel, shareString);
            TextViewBindingAdapter.setText(priceText, priceTextValue);
            distanceText.setVisibility(editViewsVisibility);
            TextViewBindingAdapter.setText(ratingText, ratingTextValue);
            ratingText.setVisibility(editViewsVisibility);
            ViewBindingAdapter.setBackground(sideDivider, Converters.convertColorToDrawable(sideDividerColor));
        }
        if ((dirtyFlags & 0x205L) != 0L) {
            commentProgress.setVisibility(commentProgressVisibility);
            ratingBar.setIsIndicator(onRequestRating);
            if (getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(rootLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            // Only the item, score or invalidate bits rewrite the rating, so a change in request
            // state leaves the shown score untouched.
            RatingBarBindingAdapter.setRating(ratingBar, itemMyScore);
        }
        if ((dirtyFlags & 0x209L) != 0L) {
            // Row visibility uses the raf mask, so it changes only with the item, the raf field or
            // a full invalidate.
            rootLayout.setVisibility(rootLayoutVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the view-model bit 0x002, which leads
            // to no view update.
            if (dir != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than OR is enough because 0x200 alone already enables every
            // group and the listeners.
            dir = 0x200L;
        }
        requestRebind();
    }
}
