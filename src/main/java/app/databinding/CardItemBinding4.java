/*
 * Binds a post card layout to a view model, pushing title, reply and like counts, bookmark, like
 * and badge states, subtitle, icon, timestamp label and avatar image into the card's views.
 * Observables read from the model are registered under slots 0 to 9, and each change sets one bit
 * in a shared dirty mask. Setting the view model sets bit 0x400, and invalidateAll sets 0x800;
 * both then request a rebind. executeBindings later takes and clears the mask and refreshes only
 * the views whose bits are set. Clicks go through IndexedClickListener into onItemClick, which
 * dispatches on the listener's number.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.feed.post.PostViewModel;
import app.listeners.IndexedClickListener;
import app.post.PostMenu;
import app.resources2.DrawableRes;
import app.resources2.PluralIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.views.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardItemBinding4 extends ExpandableItemBinding implements IndexedClickListener.ClickTarget {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Only cardText is registered here, at slot 13,
     * the last of the 14 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 13 becomes the eighth TextView argument to the superclass constructor.
        sViewsWithIds.put(ViewIds.cardText, 13);
    }

    // views
    @NonNull
    private final CardView cardView;

    /**
     * Holds one bit per source: bits 0x1 to 0x200 are observable slots 0 to 9, 0x400 is the view
     * model variable, and 0x800 is a full rebind that also attaches click listeners. It starts as
     * -1, with every bit set, but the constructor's invalidateAll replaces it with 0x800. Every
     * read and write holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    // click listeners, numbered by their source id
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    /**
     * This listener is attached to the card itself; executeBindings attaches all eight listeners
     * under the 0x800 bit.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;

    /**
     * Collects the 14 views of the inflated layout into an array, with slot 0 the root card, and
     * hands it to the private constructor.
     */
    public CardItemBinding4(@NonNull DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to the view type the superclass expects. It passes 10 as the number of
     * observable slots, matching indices 0 to 9 in onFieldChange.
     */
    private CardItemBinding4(@NonNull DataBindingComponent binding, @NonNull View root, @NonNull Object[] bindings) {
        // 10 observable fields are tracked by this binding
        super(binding, root, 10, (ImageButton) bindings[3], (CircleImageView) bindings[1], (View) bindings[11], (ImageButton) bindings[10], (ImageButton) bindings[9], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[7], (ExpandableTextView) bindings[5], (TextView) bindings[6], (AppCompatTextView) bindings[2]);

        // initialize containing bindable views
        menuButton.setTag(null);
        avatarImage.setTag(null);
        repliesDivider.setTag(null);
        // The root card is not a superclass field, so it is read from slot 0 here and kept in
        // cardView.
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        bookmarkButton.setTag(null);
        likeButton.setTag(null);
        badgeText.setTag(null);
        repliesText.setTag(null);
        likesText.setTag(null);
        commentsText.setTag(null);
        labelText.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);

        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // initialize listeners
        mCallback3 = new IndexedClickListener(this, 3);
        // Each listener is built with a number that onItemClick switches on; that method shows
        // which view each number serves.
        mCallback7 = new IndexedClickListener(this, 7);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback8 = new IndexedClickListener(this, 8);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback6 = new IndexedClickListener(this, 6);

        // Sets the 0x800 bit and requests the first rebind, which also installs the click
        // listeners.
        invalidateAll();
    }

    /**
     * Called when a registered observable changes. indx is the slot given to updateRegistration or
     * updateLiveDataRegistration in executeBindings, and each slot has its own handler that sets
     * that slot's bit. Unknown slots return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int indx, @NonNull java.lang.Object field, int type) {
        switch (indx) {
            case 0:
                return onChangeTitle((ObservableField<String>) field, type);
            case 1:
                return onChangeCount((ObservableInt) field, type);
            case 2:
                return onChangeBookmarked((ObservableBoolean) field, type);
            case 3:
                return onChangeShowBadge((ObservableBoolean) field, type);
            case 4:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData) field, type);
            case 5:
                return onChangeItemCount((ObservableInt) field, type);
            case 6:
                return onChangeShowIcon((ObservableBoolean) field, type);
            case 7:
                return onChangeLiked((ObservableBoolean) field, type);
            case 8:
                return onChangeLabel((ObservableField<String>) field, type);
            case 9:
                return onChangeSummary((androidx.lifecycle.MutableLiveData) field, type);
            default:
                return false;
        }
    }

    /**
     * Slot 8, the timestamp label. Property id 0 means the whole value changed, so bit 0x100 is
     * set and true asks for a rebind. Any other property id is ignored and returns false. The
     * handlers below follow the same pattern with their own bits.
     */
    private boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the badge flag, uses bit 0x8.
     */
    private boolean onChangeShowBadge(ObservableBoolean showBadge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the bookmark flag, uses bit 0x4.
     */
    private boolean onChangeBookmarked(ObservableBoolean bookmarked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, the like flag, uses bit 0x80.
     */
    private boolean onChangeLiked(ObservableBoolean liked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the like count shown in commentsText, uses bit 0x20.
     */
    private boolean onChangeItemCount(ObservableInt itemCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the reply count, uses bit 0x2.
     */
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the LiveData holding the avatar image string, uses bit 0x200.
     */
    private boolean onChangeSummary(androidx.lifecycle.MutableLiveData summary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the status icon flag, uses bit 0x40.
     */
    private boolean onChangeShowIcon(ObservableBoolean showIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the LiveData holding the subtitle text, uses bit 0x10.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the title text, uses bit 0x1.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and sets bit 0x400, which is part of every field mask in executeBindings.
     * The next pass therefore rereads every field from the new model and moves all registrations
     * to it. Null is accepted; that pass then clears the texts and hides the counts.
     */
    @Override
    public void setViewModel(@Nullable PostMenu ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // 35 is the binding id of the view model variable
        notifyPropertyChanged(35);
        // Rebinding is deferred, so the views change only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 35 is known. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the value was not applied.
        boolean VariableSet = true;
        if (35 == variableId) {
            setViewModel((PostMenu) value);
        } else {
            VariableSet = false;
        }
        return VariableSet;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. Changes that arrive while views are
        // updating then set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PostViewModel viewModel = mViewModel;
        String summaryValue = null;
        Drawable likeDrawable = null;
        String commentsString = null;
        String labelValue = null;
        String repliesString = null;
        String titleValue = null;
        Drawable bookmarkDrawable = null;
        Drawable iconDrawable = null;
        String subtitleValue = null;
        int commentsVisibility = 0;
        int badgeVisibility = 0;
        int repliesVisibility = 0;

        // 0xfff covers all tracked bits. Each block below tests its slot bit plus 0xc00, so a new
        // model or a full invalidate refreshes everything, while a single field change refreshes
        // only its own block. For example, a title change sets 0x1: 0x1 & 0xc01 is nonzero, but
        // 0x1 & 0xc02 is zero, so only the title is reread.
        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<String> title = null;
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getComment();
                }
                // Moves the slot 0 listener to the current observable. Passing null when there is
                // no model drops the old registration, so a previous model's changes no longer
                // reach this binding.
                updateRegistration(0, title);

                if (title != null) {
                    titleValue = title.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableInt count = null;
                int countValue = 0;
                if (viewModel != null) {
                    // read viewModel.count
                    count = viewModel.getSubCount();
                }
                // Registering before reading means a later change to the count triggers handler 1
                // and bit 0x2.
                updateRegistration(1, count);

                if (count != null) {
                    countValue = count.get();
                }

                boolean noReplies = countValue == 0;
                // The count is formatted into the replies string even when it is 0; the text is
                // then hidden.
                repliesString = repliesText.getResources().getString(StringIds.repliesCount, Integer.valueOf(countValue));
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (noReplies) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // Zero replies hide both the divider and the text: a count of 0 gives GONE, and a
                // count of 3 gives VISIBLE.
                repliesVisibility = noReplies ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableBoolean bookmarked = null;
                boolean bookmarkedValue = false;
                if (viewModel != null) {
                    // read viewModel.bookmarked
                    bookmarked = viewModel.getBookmark();
                }
                updateRegistration(2, bookmarked);

                if (bookmarked != null) {
                    bookmarkedValue = bookmarked.get();
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (bookmarkedValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // Drawables are loaded from the button's context. False, including the case with
                // no model, picks the inactive image.
                bookmarkDrawable = ((bookmarkedValue) ? (ContextCompat.getDrawable(bookmarkButton.getContext(), DrawableRes.bookmarkActive)) : (ContextCompat.getDrawable(bookmarkButton.getContext(), DrawableRes.bookmarkInactive)));
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableBoolean showBadge = null;
                boolean showBadgeValue = false;
                if (viewModel != null) {
                    // read viewModel.showBadge
                    showBadge = viewModel.getPin();
                }
                updateRegistration(3, showBadge);

                if (showBadge != null) {
                    showBadgeValue = showBadge.get();
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (showBadgeValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // The badge is shown only when the flag is true; with no model it stays GONE.
                badgeVisibility = showBadgeValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.lifecycle.LiveData subtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getActorUsername();
                }
                // LiveData uses its own registration call; the slot number still selects handler 4
                // in onFieldChange.
                updateLiveDataRegistration(4, subtitle);

                if (subtitle != null) {
                    // getValue may be null before the LiveData is set, which leaves the subtitle
                    // empty.
                    subtitleValue = (String) subtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableInt itemCount = null;
                int itemCountValue = 0;
                if (viewModel != null) {
                    // read viewModel.itemCount
                    itemCount = viewModel.getLikeCount();
                }
                updateRegistration(5, itemCount);

                if (itemCount != null) {
                    itemCountValue = itemCount.get();
                }

                commentsText.getResources().getQuantityString(PluralIds.likeCount, itemCountValue, Integer.valueOf(itemCountValue));
                // The quantity selects the plural form, so under English rules 1 and 5 choose
                // different strings; both are formatted with the count.
                commentsString = commentsText.getResources().getQuantityString(PluralIds.likeCount, itemCountValue, Integer.valueOf(itemCountValue));
                boolean noComments = itemCountValue == 0;
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (noComments) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // A zero like count hides commentsText, just as zero replies hide the replies row.
                commentsVisibility = noComments ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean showIcon = null;
                boolean showIconValue = false;
                if (viewModel != null) {
                    // read viewModel.showIcon
                    showIcon = viewModel.getActorTik();
                }
                updateRegistration(6, showIcon);

                if (showIcon != null) {
                    showIconValue = showIcon.get();
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (showIconValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                // When the flag is false, the null drawable removes the end icon from the
                // subtitle.
                iconDrawable = ((showIconValue) ? (ContextCompat.getDrawable(subtitleText.getContext(), DrawableRes.statusIcon)) : (null));
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean liked = null;
                boolean likedValue = false;
                if (viewModel != null) {
                    // read viewModel.liked
                    liked = viewModel.getLike();
                }
                updateRegistration(7, liked);

                if (liked != null) {
                    likedValue = liked.get();
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (likedValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // Makes the same active or inactive choice as the bookmark block, using the like
                // button's context.
                likeDrawable = ((likedValue) ? (ContextCompat.getDrawable(likeButton.getContext(), DrawableRes.likeActive)) : (ContextCompat.getDrawable(likeButton.getContext(), DrawableRes.likeInactive)));
            }
            // 0xd00 is bit 0x100 for the label slot plus 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<String> label = null;
                if (viewModel != null) {
                    // read viewModel.label
                    label = viewModel.getTimestamp();
                }
                updateRegistration(8, label);

                if (label != null) {
                    labelValue = label.get();
                }
            }
            // 0xe00 is bit 0x200 for the avatar slot plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.LiveData summary = null;
                if (viewModel != null) {
                    // read viewModel.summary
                    summary = viewModel.getActorImage();
                }
                updateLiveDataRegistration(9, summary);

                if (summary != null) {
                    summaryValue = (String) summary.getValue();
                }
            }
        }
        // Listeners are set only on a full invalidate. They read mViewModel at click time, so a
        // new model does not need them attached again.
        if ((dirtyFlags & 0x800L) != 0) {
            menuButton.setOnClickListener(mCallback4);
            avatarImage.setOnClickListener(mCallback2);
            cardView.setOnClickListener(mCallback1);
            bookmarkButton.setOnClickListener(mCallback8);
            likeButton.setOnClickListener(mCallback7);
            likesText.setOnClickListener(mCallback6);
            commentsText.setOnClickListener(mCallback5);
            subtitleText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Runs when the avatar LiveData or the model changes, passing the string read above,
            // which may be null.
            ViewBinders.loadImagePlain(avatarImage, summaryValue);
        }
        // View updates use the same masks as the reads above, so each view is set only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0xc02L) != 0) {
            repliesDivider.setVisibility(repliesVisibility);
            TextViewBindingAdapter.setText(repliesText, repliesString);
            repliesText.setVisibility(repliesVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(bookmarkButton, bookmarkDrawable);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(likeButton, likeDrawable);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            badgeText.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The like count text goes into commentsText, and its visibility comes from the same
            // count.
            TextViewBindingAdapter.setText(commentsText, commentsString);
            commentsText.setVisibility(commentsVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(labelText, labelValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(subtitleText, iconDrawable);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, subtitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including a change that arrived after the last pass
        // had already cleared the mask.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing into it. 0x800 alone matches every block's mask, so
        // the next pass rereads everything and reattaches the listeners.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the number the IndexedClickListener was built with. The model is read at
        // click time; when it is null, the click does nothing.
        PostViewModel viewModel = null;
        switch (sourceId) {
            // Menu button: passes the clicked view to showOptions.
            case 4: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onMenuClick(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showOptions(callbackArg_0);
                }
                break;
            }
            // commentsText: calls onOpenTargetClick with no view argument.
            case 5: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onDetailsClick()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onOpenTargetClick();
                }
                break;
            }
            // likesText: passes the clicked view on.
            case 6: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onLikesClick(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLikesClick(callbackArg_0);
                }
                break;
            }
            // Like button: passes the clicked view on.
            case 7: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onLikeClick(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLikeClick(callbackArg_0);
                }
                break;
            }
            // Bookmark button: passes the clicked view on.
            case 8: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onBookmarkClick(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBookmarkClick(callbackArg_0);
                }
                break;
            }
            // The card itself: passes the clicked view to onRepliesClick.
            case 1: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onRepliesClick(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRepliesClick(callbackArg_0);
                }
                break;
            }
            // Avatar image; case 3 below, the subtitle text, calls the same onActorClick.
            case 2: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onAuthorClick()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onActorClick();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onAuthorClick()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onActorClick();
                }
                break;
            }
        }
    }
}
