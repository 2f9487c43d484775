/*
 * Per-post view model for a feed card. The constructor copies the actor, target and action fields
 * of a post into observables for data binding. Click handlers update those observables, write the
 * change back into the post and then call the PostActionListener. showOptions opens a
 * PostMenuSheet with this model as its listener, and onMenuItemClick matches the tapped option's
 * tag against localized strings to pick an action, opening a confirmation dialog where needed.
 * Subclasses supply the non-owner options through getMenuOptions, and the removal actions post
 * EventBus events that carry the post.
 */
package app.feed.post;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.posts.PostOptionsMenu;
import app.resources2.ThemeIds;
import app.core.AppGraph;
import app.ui.util.LoadingAnimations;
import app.ui.util.MessageUtils;

import org.greenrobot.eventbus.EventBus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PostViewModel implements PostMenuListener {
    private final ObservableField actorColor;
    private final MutableLiveData actorFullName;
    private final MutableLiveData actorImage;
    private final ObservableBoolean actorPremium;
    private final ObservableInt actorRgbTier;
    private final ObservableBoolean actorTik;
    private final MutableLiveData actorUsername;
    private final ObservableBoolean bookmark;
    private final ObservableField comment;
    private final ObservableInt commentCount;
    private final ObservableBoolean hasNoLandImage;
    private final ObservableBoolean hasSpoiler;
    private final ObservableBoolean hasTarget;
    private final ObservableBoolean like;
    private final ObservableInt likeCount;
    private final ObservableBoolean pin;
    /**
     * The same post object that was passed in; the like, bookmark and follow handlers write their
     * changes into it.
     */
    private final ResponsePost.Post post;
    /**
     * Copied from the post; a value of 3 disables the target-opening clicks in onTargetFeedClick
     * and onTargetOpenClick.
     */
    private int type;
    private final ObservableField targetName = new ObservableField();
    private final ObservableField targetImageUrl = new ObservableField();
    private final ObservableField targetImageLand = new ObservableField();
    private final ObservableField targetAuthor;
    private final PostActionListener listener;
    private final ObservableInt subCount;
    private final ObservableField timestamp;
    /**
     * True only when the post has an actor whose id equals AppGraph's user id; showOptions uses it
     * to choose the owner menu.
     */
    private boolean isOwner;

    /**
     * The negative-button handlers only close their dialog and send nothing.
     */
    private static void dismissDeleteDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void confirmReportDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void dismissReportDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Options shown to users who do not own the post; a tap does something only if the text
     * matches one of the strings that onMenuItemClick compares against.
     */
    public abstract String[] getMenuOptions(Context context);

    public PostViewModel(ResponsePost.Post post, PostActionListener listener) {
        this.subCount = new ObservableInt();
        this.like = new ObservableBoolean();
        this.bookmark = new ObservableBoolean();
        this.hasSpoiler = new ObservableBoolean();
        this.timestamp = new ObservableField();
        this.comment = new ObservableField();
        this.hasTarget = new ObservableBoolean(false);
        this.pin = new ObservableBoolean();
        this.hasNoLandImage = new ObservableBoolean();
        this.actorImage = new MutableLiveData();
        this.actorUsername = new MutableLiveData();
        this.actorFullName = new MutableLiveData();
        this.actorColor = new ObservableField();
        this.actorTik = new ObservableBoolean();
        this.actorPremium = new ObservableBoolean();
        this.actorRgbTier = new ObservableInt();
        this.targetAuthor = new ObservableField();
        this.commentCount = new ObservableInt();
        this.likeCount = new ObservableInt();
        this.post = post;
        this.listener = listener;
        // With a null post, every observable keeps its default value, type stays 0 and isOwner
        // stays false.
        if (post != null) {
            if (post.getActor() != null) {
                this.actorImage.setValue(post.getActor().getImageSm());
                this.actorUsername.setValue(post.getActor().getUsername());
                this.actorTik.set(post.getActor().getTik());
                this.actorPremium.set(post.getActor().getHasPremium());
                this.actorColor.set(post.getActor().getColor());
                this.actorFullName.setValue(post.getActor().getFullName());
                this.actorRgbTier.set(post.getActor().getRgbTier());
            }
            if (post.getTarget() != null) {
                this.hasTarget.set(true);
                this.targetImageUrl.set(post.getTarget().getImageUrl());
                this.commentCount.set(post.getTarget().getCommentCount());
                this.targetAuthor.set(post.getTarget().getAuthor());
                // A null or empty name falls back to the original name; for example, name "" with
                // original name "X" shows "X".
                this.targetName.set((post.getTarget().getName() == null || post.getTarget().getName().isEmpty()) ? post.getTarget().getOriginalName() : post.getTarget().getName());
                // Without a landscape image, the landscape slot holds the regular image and
                // hasNoLandImage records the substitution.
                this.targetImageLand.set(post.getTarget().getImageLandUrl() != null ? post.getTarget().getImageLandUrl() : post.getTarget().getImageUrl());
                this.hasNoLandImage.set(post.getTarget().getImageLandUrl() == null);
            }
            if (post.getAction() != null) {
                this.comment.set(post.getAction().getComment());
                this.likeCount.set(post.getAction().getLikeCount());
                this.like.set(post.getAction().getLike());
                this.bookmark.set(post.getAction().isBookmark());
                this.subCount.set(post.getAction().getSubCount());
                this.hasSpoiler.set(post.getAction().getHasSpoiler());
            }
            this.timestamp.set(post.getTimestamp());
            this.type = post.getType();
            this.pin.set(post.getPin());
            // getId is boxed, so intValue unboxes it for the comparison; a post with no actor is
            // never owned.
            this.isOwner = post.getActor() != null && AppGraph.getInstance().getUserId() == post.getActor().getId().intValue();
        }
    }

    public ResponsePost.Post getPost() {
        return this.post;
    }

    public ObservableField getTargetAuthor() {
        return this.targetAuthor;
    }

    public ObservableInt getCommentCount() {
        return this.commentCount;
    }

    public ObservableBoolean getHasNoLandImage() {
        return this.hasNoLandImage;
    }

    public ObservableField getTargetImageUrl() {
        return this.targetImageUrl;
    }

    public ObservableField getTargetImageLand() {
        return this.targetImageLand;
    }

    public ObservableField getTargetName() {
        return this.targetName;
    }

    public ObservableField getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public void onActorClick() {
        this.listener.onActorClick(this.post.getActor());
    }

    public void onLikesClick(View view) {
        // Opens the comment screen with the last flag true; onRepliesClick opens the same screen
        // with false.
        this.listener.onOpenComments(view, this.post.getAction().getId(), 0, true);
    }

    public void onBookmarkClick(View view) {
        LoadingAnimations.start(view);
        // The flag flips locally before the request is sent, so the card updates at once; the
        // post's action is then given the same value.
        this.bookmark.set(!this.bookmark.get());
        this.post.getAction().setBookmark(this.bookmark.get());
        this.listener.onVoteChanged(this.post.getAction().getId(), this.type);
    }

    public void onTargetFeedClick() {
        // Posts of type 3 never open a target feed, and onTargetOpenClick uses the same check.
        if (this.type != 3) {
            this.listener.onOpenFeed(this.post.getTarget().getId(), this.type);
        }
    }

    public void onLikeClick(View view) {
        LoadingAnimations.start(view);
        // An optimistic toggle: with like true and a count of 5, the card shows false and 4 at
        // once, and the post's action gets the same values before the request is sent.
        if (this.like.get()) {
            this.like.set(false);
            this.likeCount.set(this.likeCount.get() - 1);
        } else {
            this.like.set(true);
            this.likeCount.set(this.likeCount.get() + 1);
        }
        this.post.getAction().setLike(this.like.get());
        this.post.getAction().setLikeCount(this.likeCount.get());
        // Reaches PostActionController.likePost through onItemMoved, which builds Like(1, action
        // id, actor id).
        this.listener.onItemMoved(1, this.post.getAction().getId(), this.post.getActor().getId());
    }

    public void onOpenTargetClick() {
        this.listener.onOpenTarget(4, this.post.getAction().getId());
    }

    public void onViewCommentsClick(View view) {
        // Opens the post dialog sheet for this post through onPostMenuClicked.
        this.listener.onPostMenuClicked(view, this.post);
    }

    public void onRepliesClick(View view) {
        this.listener.onOpenComments(view, this.post.getAction().getId(), 0, false);
    }

    public void onTargetOpenClick() {
        if (this.type != 3) {
            this.listener.onItemSelected(this.post.getTarget());
        }
    }

    public ObservableField getComment() {
        return this.comment;
    }

    public ObservableBoolean getHasSpoiler() {
        return this.hasSpoiler;
    }

    public ObservableBoolean getBookmark() {
        return this.bookmark;
    }

    public ObservableBoolean getLike() {
        return this.like;
    }

    public ObservableInt getLikeCount() {
        return this.likeCount;
    }

    public ObservableInt getSubCount() {
        return this.subCount;
    }

    public ObservableField getActorColor() {
        return this.actorColor;
    }

    public MutableLiveData getActorFullName() {
        return this.actorFullName;
    }

    public ObservableBoolean getActorPremium() {
        return this.actorPremium;
    }

    public MutableLiveData getActorImage() {
        return this.actorImage;
    }

    public ObservableInt getActorRgbTier() {
        return this.actorRgbTier;
    }

    public ObservableBoolean getActorTik() {
        return this.actorTik;
    }

    public MutableLiveData getActorUsername() {
        return this.actorUsername;
    }

    public ObservableBoolean getTargetPresent() {
        return this.hasTarget;
    }

    public ObservableBoolean getPin() {
        return this.pin;
    }

    /**
     * Owners get six fixed options in this order; non-owners get whatever getMenuOptions returns.
     */
    public void showOptions(View view) {
        ArrayList options = new ArrayList();
        if (this.isOwner) {
            // The owner gets the full list of post actions
            options.add(this.post.getPin().booleanValue() ? view.getContext().getString(ThemeIds.unpinPost) : view.getContext().getString(ThemeIds.pinPost));
            // A PostOptionsMenu instance offers unhide instead of hide, matching the class check
            // in onMenuItemClick that skips the hidden message.
            options.add(getClass() == PostOptionsMenu.class ? view.getContext().getString(ThemeIds.unhidePost) : view.getContext().getString(ThemeIds.hidePost));
            options.add(view.getContext().getString(ThemeIds.editPost));
            options.add(view.getContext().getString(ThemeIds.copyLink));
            options.add(view.getContext().getString(ThemeIds.sharePost));
            options.add(view.getContext().getString(ThemeIds.deletePost));
        } else {
            options.addAll(Arrays.asList(getMenuOptions(view.getContext())));
        }
        // The list travels in the sheet's arguments, while the listener is set separately on this
        // instance.
        PostMenuSheet menuSheet = PostMenuSheet.newInstance(this.isOwner, options);
        menuSheet.setMenuListener(this);
        // The view's context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        menuSheet.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), menuSheet.getTag());
    }

    /**
     * Flips the actor's inList flag locally, sends the follow request and confirms the unfollow on
     * the host's view.
     */
    private void toggleFollow(View view, View view2, DialogInterface dialogInterface, int which) {
        this.post.getActor().setInList(!this.post.getActor().getInList());
        this.listener.onItemTapped(this.post.getActor().getId());
        MessageUtils.show(view, view2.getContext().getString(ThemeIds.userUnfollowed, this.post.getActor().getUsername()));
    }

    /**
     * Sends the prepared block body, tells the user, closes the dialog and posts an EBPost with
     * code 3 for this post.
     */
    private void confirmBlockUser(RequestBody body, View view, View view2, DialogInterface dialogInterface, int which) {
        this.listener.onMediaClicked(body);
        MessageUtils.show(view, view2.getContext().getString(ThemeIds.userBlocked));
        EventBus.getDefault().post(new EBPost(this.post, 3));
        dialogInterface.dismiss();
    }

    /**
     * Sends the delete request by action id, then posts an EBPost with code 3 (the same code used
     * for block and hide) and a delete action that carries the post.
     */
    private void confirmDelete(DialogInterface dialogInterface, int which) {
        this.listener.onOffsetChanged(this.post.getAction().getId());
        EventBus.getDefault().post(new EBPost(this.post, 3));
        EventBus.getDefault().post(new RafAction("action.post.delete", this.post));
    }

    /**
     * Shares a link built from the post's action id through the system chooser, then logs a share
     * analytics event with that id.
     */
    private void sharePost(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Posts");
        intent.putExtra("android.intent.extra.TEXT", "https://posts.example/p/" + this.post.getAction().getId() + "?s=1");
        view.getContext().startActivity(Intent.createChooser(intent, null));
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(view.getContext());
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", this.post.getAction().getId());
        bundle.putString("content_type", "text");
        firebaseAnalytics.logEvent("share", bundle);
    }

    @Override
    public void onMenuItemClick(View view) {
        // Options are matched by comparing the tag with freshly loaded strings, so the tag must
        // come from the same string resources and locale that built the menu.
        String tag = (String) view.getTag();
        // Fetched before any dialog opens, so the dialog callbacks can show their messages on the
        // host's view.
        final View headerView = this.listener.getHeaderView();
        if (view.getContext().getString(ThemeIds.editPost).equals(tag)) {
            Intent intent = new Intent(view.getContext(), AddPostActivity.class);
            intent.putExtra("post", this.post);
            intent.putExtra("type", 1);
            view.getContext().startActivity(intent);
        } else if (view.getContext().getString(ThemeIds.deletePost).equals(tag)) {
            // The delete request is sent only from the positive button.
            new AlertDialog.Builder(view.getContext()).setMessage(view.getContext().getString(ThemeIds.deleteConfirm)).setPositiveButton(view.getContext().getString(ThemeIds.yes), (dialogInterface, which) -> confirmDelete(dialogInterface, which)).setNegativeButton(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissDeleteDialog(dialogInterface, which)).show();
        } else if (view.getContext().getString(ThemeIds.reportPost).equals(tag)) {
            new AlertDialog.Builder(view.getContext()).setTitle(view.getContext().getString(ThemeIds.reportConfirm)).setPositiveButton(view.getContext().getString(ThemeIds.yes), (dialogInterface, which) -> confirmReportDialog(dialogInterface, which)).setNegativeButton(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissReportDialog(dialogInterface, which)).show();
        } else if (view.getContext().getString(ThemeIds.blockUser).equals(tag)) {
            JSONObject json = new JSONObject();
            try {
                // The block body is JSON with action_type close and target_id set to the actor id,
                // sent as application/json.
                json.put("action_type", "close");
                json.put("target_id", this.post.getActor().getId());
                final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                new AlertDialog.Builder(view.getContext()).setTitle(view.getContext().getString(ThemeIds.blockUserTitle, this.post.getActor().getUsername())).setMessage(view.getContext().getString(ThemeIds.blockUserMessage)).setPositiveButton(view.getContext().getString(ThemeIds.blockUser), (dialogInterface, which) -> confirmBlockUser(body, headerView, view, dialogInterface, which)).setNegativeButton(view.getContext().getString(ThemeIds.cancel), (dialogInterface, which) -> dismissBlockDialog(dialogInterface, which)).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view.getContext().getString(ThemeIds.followUser).equals(tag) || view.getContext().getString(ThemeIds.unfollowUser).equals(tag)) {
            // inList decides the branch: an actor already in the list needs a confirmation first,
            // while one not in the list gets the request at once.
            if (this.post.getActor().getInList()) {
                new AlertDialog.Builder(view.getContext()).setTitle("@" + this.post.getActor().getUsername()).setMessage(view.getContext().getString(ThemeIds.unfollowConfirm)).setPositiveButton(view.getContext().getString(ThemeIds.unfollowUser), (dialogInterface, which) -> toggleFollow(headerView, view, dialogInterface, which)).setNegativeButton(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissUnfollowDialog(dialogInterface, which)).show();
            } else {
                // Unlike toggleFollow, this path leaves the actor's inList flag unchanged.
                this.listener.onItemTapped(this.post.getActor().getId());
                MessageUtils.show(headerView, view.getContext().getString(ThemeIds.userFollowed, this.post.getActor().getUsername()));
            }
        } else if (view.getContext().getString(ThemeIds.copyLink).equals(tag)) {
            // Uses the same link format as sharePost.
            String link = "https://posts.example/p/" + this.post.getAction().getId() + "?s=1";
            ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("postLink", link));
            MessageUtils.show(headerView, view.getContext().getString(ThemeIds.linkCopied));
        } else if (view.getContext().getString(ThemeIds.hidePost).equals(tag) || view.getContext().getString(ThemeIds.unhidePost).equals(tag)) {
            // Hide and unhide both send the action id and post an EBPost with code 3; only a class
            // other than PostOptionsMenu shows the hidden message.
            this.listener.onPositionSelected(this.post.getAction().getId());
            if (getClass() != PostOptionsMenu.class) {
                MessageUtils.show(headerView, view.getContext().getString(ThemeIds.postHidden));
            }
            EventBus.getDefault().post(new EBPost(this.post, 3));
        } else if (view.getContext().getString(ThemeIds.sharePost).equals(tag)) {
            sharePost(view);
        } else if (view.getContext().getString(ThemeIds.pinPost).equals(tag) || view.getContext().getString(ThemeIds.unpinPost).equals(tag)) {
            // The start event pairs with the pin-done event that the controller posts once the
            // request ends, whether it succeeds or fails.
            EventBus.getDefault().post(new RafAction("action.post.pin.start"));
            this.listener.onPostSelected(this.post);
        }
    }

    private static void dismissBlockDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void dismissUnfollowDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Whether the card's options button works; the single post screen turns it off where the post
     * has no target to act on or the screen is read-only.
     */
    public static class Options extends ObservableBoolean {
        Options() {
            super(true);
        }

        public void setEnabled(boolean enabled) {
            set(enabled);
        }
    }

    /**
     * One instance per view model, starting enabled and exposed through getOptions for binding.
     */
    private final Options options = new Options();

    public Options getOptions() {
        return options;
    }
}
