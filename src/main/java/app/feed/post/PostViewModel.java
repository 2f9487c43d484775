package app.feed.post;

import A6.C_2;
import A6.I_2;

import app.posts.PostOptionsMenu;
import app.resources2.ThemeIds;
import app.core.AppGraph;
import app.ui.util.LoadingAnimations;
import app.ui.util.MessageUtils;

import M6.c_2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.m_2;
import androidx.databinding.n_2;
import androidx.fragment.app.e_2;
import androidx.lifecycle.z_2;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row model for one post. It copies post fields into observables for binding, turns taps into
 * PostActionListener calls, and handles the options sheet it opens.
 */
public abstract class PostViewModel implements PostMenuListener {
    private final m_2 actorColor;
    private final z_2 actorFullName;
    private final z_2 actorImage;
    private final androidx.databinding.l_2 actorPremium;
    private final n_2 actorRgbTier;
    private final androidx.databinding.l_2 actorTik;
    private final z_2 actorUsername;
    private final androidx.databinding.l_2 bookmark;
    private final m_2 comment;
    private final n_2 commentCount;
    private final androidx.databinding.l_2 hasNoLandImage;
    private final androidx.databinding.l_2 hasSpoiler;
    private final androidx.databinding.l_2 hasTarget;
    private final androidx.databinding.l_2 like;
    private final n_2 likeCount;
    private final androidx.databinding.l_2 pin;
    private final ResponsePost.Post post;
    /**
     * type stays 0 when no post is given. When it is 3, the target feed and target open taps do
     * nothing.
     */
    private int type;
    private final m_2 targetName = new m_2();
    private final m_2 targetImageUrl = new m_2();
    private final m_2 targetImageLand = new m_2();
    private final m_2 targetAuthor;
    private final PostActionListener listener;
    private final n_2 subCount;
    private final m_2 timestamp;
    private boolean isOwner;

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
     * Options shown to non-owners. Each string must equal one of the resource texts compared in
     * onMenuItemClick, or tapping it has no effect.
     */
    public abstract String[] getMenuOptions(Context context);

    public PostViewModel(ResponsePost.Post post, PostActionListener listener) {
        this.subCount = new n_2();
        this.like = new androidx.databinding.l_2();
        this.bookmark = new androidx.databinding.l_2();
        this.hasSpoiler = new androidx.databinding.l_2();
        this.timestamp = new m_2();
        this.comment = new m_2();
        // Stays false unless the post has a target.
        this.hasTarget = new androidx.databinding.l_2(false);
        this.pin = new androidx.databinding.l_2();
        this.hasNoLandImage = new androidx.databinding.l_2();
        this.actorImage = new z_2();
        this.actorUsername = new z_2();
        this.actorFullName = new z_2();
        this.actorColor = new m_2();
        this.actorTik = new androidx.databinding.l_2();
        this.actorPremium = new androidx.databinding.l_2();
        this.actorRgbTier = new n_2();
        this.targetAuthor = new m_2();
        this.commentCount = new n_2();
        this.likeCount = new n_2();
        this.post = post;
        this.listener = listener;
        // With a null post, every observable keeps its default and isOwner stays false. Each block
        // below fills only when its part of the post is present.
        if (post != null) {
            if (post.getActor() != null) {
                this.actorImage.m(post.getActor().getImageSm());
                this.actorUsername.m(post.getActor().getUsername());
                this.actorTik.e(post.getActor().getTik());
                this.actorPremium.e(post.getActor().getHasPremium());
                this.actorColor.e(post.getActor().getColor());
                this.actorFullName.m(post.getActor().getFullName());
                this.actorRgbTier.e(post.getActor().getRgbTier());
            }
            if (post.getTarget() != null) {
                this.hasTarget.e(true);
                this.targetImageUrl.e(post.getTarget().getImageUrl());
                this.commentCount.e(post.getTarget().getCommentCount());
                this.targetAuthor.e(post.getTarget().getAuthor());
                // Uses the original name when the name is null or empty.
                this.targetName.e((post.getTarget().getName() == null || post.getTarget().getName().isEmpty()) ? post.getTarget().getOriginalName() : post.getTarget().getName());
                // The land image falls back to the regular image URL, and hasNoLandImage records
                // that fallback.
                this.targetImageLand.e(post.getTarget().getImageLandUrl() != null ? post.getTarget().getImageLandUrl() : post.getTarget().getImageUrl());
                this.hasNoLandImage.e(post.getTarget().getImageLandUrl() == null);
            }
            if (post.getAction() != null) {
                this.comment.e(post.getAction().getComment());
                this.likeCount.e(post.getAction().getLikeCount());
                this.like.e(post.getAction().getLike());
                this.bookmark.e(post.getAction().isBookmark());
                this.subCount.e(post.getAction().getSubCount());
                this.hasSpoiler.e(post.getAction().getHasSpoiler());
            }
            this.timestamp.e(post.getTimestamp());
            this.type = post.getType();
            this.pin.e(post.getPin());
            // Ownership means the session user id equals the actor id.
            this.isOwner = AppGraph.getInstance().getUserId() == post.getActor().getId().intValue();
        }
    }

    public ResponsePost.Post getPost() {
        return this.post;
    }

    public m_2 getTargetAuthor() {
        return this.targetAuthor;
    }

    public n_2 getCommentCount() {
        return this.commentCount;
    }

    public androidx.databinding.l_2 getHasNoLandImage() {
        return this.hasNoLandImage;
    }

    public m_2 getTargetImageUrl() {
        return this.targetImageUrl;
    }

    public m_2 getTargetImageLand() {
        return this.targetImageLand;
    }

    public m_2 getTargetName() {
        return this.targetName;
    }

    public m_2 getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public void onActorClick() {
        this.listener.onActorClick(this.post.getActor());
    }

    public void onLikesClick(View view) {
        this.listener.onOpenComments(view, this.post.getAction().getId(), 0, true);
    }

    /**
     * Bookmark flips locally and on the post before the listener is told, so the icon changes
     * without waiting for the request.
     */
    public void onBookmarkClick(View view) {
        LoadingAnimations.start(view);
        this.bookmark.e(!this.bookmark.d());
        this.post.getAction().setBookmark(this.bookmark.d());
        this.listener.onVoteChanged(this.post.getAction().getId(), this.type);
    }

    public void onTargetFeedClick() {
        // No-op for type 3.
        if (this.type != 3) {
            this.listener.onOpenFeed(this.post.getTarget().getId(), this.type);
        }
    }

    public void onLikeClick(View view) {
        LoadingAnimations.start(view);
        // Optimistic toggle. Liked with 5 likes becomes unliked with 4; unliked with 5 becomes
        // liked with 6.
        if (this.like.d()) {
            this.like.e(false);
            this.likeCount.e(this.likeCount.d() - 1);
        } else {
            this.like.e(true);
            this.likeCount.e(this.likeCount.d() + 1);
        }
        // Written back to the post so a model rebuilt from it shows the same state.
        this.post.getAction().setLike(this.like.d());
        this.post.getAction().setLikeCount(this.likeCount.d());
        // Reaches PostActionController.likePost as (1, action id, actor id).
        this.listener.onItemMoved(1, this.post.getAction().getId(), this.post.getActor().getId());
    }

    public void onOpenTargetClick() {
        this.listener.onOpenTarget(4, this.post.getAction().getId());
    }

    public void onViewCommentsClick(View view) {
        this.listener.onPostMenuClicked(view, this.post);
    }

    public void onRepliesClick(View view) {
        this.listener.onOpenComments(view, this.post.getAction().getId(), 0, false);
    }

    public void onTargetOpenClick() {
        // No-op for type 3, matching onTargetFeedClick.
        if (this.type != 3) {
            this.listener.onItemSelected(this.post.getTarget());
        }
    }

    public m_2 getComment() {
        return this.comment;
    }

    public androidx.databinding.l_2 getHasSpoiler() {
        return this.hasSpoiler;
    }

    public androidx.databinding.l_2 getBookmark() {
        return this.bookmark;
    }

    public androidx.databinding.l_2 getLike() {
        return this.like;
    }

    public n_2 getLikeCount() {
        return this.likeCount;
    }

    public n_2 getSubCount() {
        return this.subCount;
    }

    public m_2 getActorColor() {
        return this.actorColor;
    }

    public z_2 getActorFullName() {
        return this.actorFullName;
    }

    public androidx.databinding.l_2 getActorPremium() {
        return this.actorPremium;
    }

    public z_2 getActorImage() {
        return this.actorImage;
    }

    public n_2 getActorRgbTier() {
        return this.actorRgbTier;
    }

    public androidx.databinding.l_2 getActorTik() {
        return this.actorTik;
    }

    public z_2 getActorUsername() {
        return this.actorUsername;
    }

    public androidx.databinding.l_2 getTargetPresent() {
        return this.hasTarget;
    }

    public androidx.databinding.l_2 getPin() {
        return this.pin;
    }

    /**
     * Owners get a fixed list built here. Everyone else gets getMenuOptions.
     */
    public void showOptions(View view) {
        ArrayList options = new ArrayList();
        if (this.isOwner) {
            // The owner gets the full list of post actions
            options.add(this.post.getPin().booleanValue() ? view.getContext().getString(ThemeIds.unpinPost) : view.getContext().getString(ThemeIds.pinPost));
            // This is an exact class check, so subclasses of PostOptionsMenu get the hide label.
            options.add(getClass() == PostOptionsMenu.class ? view.getContext().getString(ThemeIds.unhidePost) : view.getContext().getString(ThemeIds.hidePost));
            options.add(view.getContext().getString(ThemeIds.editPost));
            options.add(view.getContext().getString(ThemeIds.copyLink));
            options.add(view.getContext().getString(ThemeIds.sharePost));
            options.add(view.getContext().getString(ThemeIds.deletePost));
        } else {
            options.addAll(Arrays.asList(getMenuOptions(view.getContext())));
        }
        PostMenuSheet menuSheet = PostMenuSheet.newInstance(this.isOwner, options);
        menuSheet.setMenuListener(this);
        // The view's context must be an e_2, otherwise this cast throws ClassCastException.
        menuSheet.V5(((e_2) view.getContext()).O(), menuSheet.D3());
    }

    private void toggleFollow(View view, View view2, DialogInterface dialogInterface, int which) {
        // Only reached from the unfollow confirmation, so inList was true and the snackbar always
        // reports an unfollow. The flag flips before the request is made.
        this.post.getActor().setInList(!this.post.getActor().getInList());
        this.listener.onItemTapped(this.post.getActor().getId());
        MessageUtils.show(view, view2.getContext().getString(ThemeIds.userUnfollowed, this.post.getActor().getUsername()));
    }

    private void confirmBlockUser(I_2 body, View view, View view2, DialogInterface dialogInterface, int which) {
        // The prepared body is sent only here, after the user confirms.
        this.listener.onMediaClicked(body);
        MessageUtils.show(view, view2.getContext().getString(ThemeIds.userBlocked));
        c_2.c().k(new EBPost(this.post, 3));
        dialogInterface.dismiss();
    }

    private void confirmDelete(DialogInterface dialogInterface, int which) {
        // The listener gets the action id first. Then EBPost(post, 3) and the action.post.delete
        // RafAction are passed on.
        this.listener.onOffsetChanged(this.post.getAction().getId());
        c_2.c().k(new EBPost(this.post, 3));
        c_2.c().k(new RafAction("action.post.delete", this.post));
    }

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
        firebaseAnalytics.a("share", bundle);
    }

    @Override
    public void onMenuItemClick(View view) {
        // The tag is the option's display text, so each branch matches it against the localized
        // resource string.
        String tag = (String) view.getTag();
        final View headerView = this.listener.getHeaderView();
        if (view.getContext().getString(ThemeIds.editPost).equals(tag)) {
            Intent intent = new Intent(view.getContext(), AddPostActivity.class);
            intent.putExtra("post", this.post);
            intent.putExtra("type", 1);
            view.getContext().startActivity(intent);
        } else if (view.getContext().getString(ThemeIds.deletePost).equals(tag)) {
            // Nothing happens until yes is chosen. No just dismisses the dialog.
            new androidx.appcompat.app.c_2.a_2(view.getContext()).h(view.getContext().getString(ThemeIds.deleteConfirm)).m(view.getContext().getString(ThemeIds.yes), (dialogInterface, which) -> confirmDelete(dialogInterface, which)).j(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissDeleteDialog(dialogInterface, which)).t();
        } else if (view.getContext().getString(ThemeIds.reportPost).equals(tag)) {
            new androidx.appcompat.app.c_2.a_2(view.getContext()).r(view.getContext().getString(ThemeIds.reportConfirm)).m(view.getContext().getString(ThemeIds.yes), (dialogInterface, which) -> confirmReportDialog(dialogInterface, which)).j(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissReportDialog(dialogInterface, which)).t();
        } else if (view.getContext().getString(ThemeIds.blockUser).equals(tag)) {
            // The body is built before the dialog and sent only if the user confirms. On
            // JSONException no dialog is shown.
            JSONObject json = new JSONObject();
            try {
                json.put("action_type", "close");
                json.put("target_id", this.post.getActor().getId());
                final I_2 body = I_2.d(C_2.d("application/json"), json.toString());
                new androidx.appcompat.app.c_2.a_2(view.getContext()).r(view.getContext().getString(ThemeIds.blockUserTitle, this.post.getActor().getUsername())).h(view.getContext().getString(ThemeIds.blockUserMessage)).m(view.getContext().getString(ThemeIds.blockUser), (dialogInterface, which) -> confirmBlockUser(body, headerView, view, dialogInterface, which)).j(view.getContext().getString(ThemeIds.cancel), (dialogInterface, which) -> dismissBlockDialog(dialogInterface, which)).t();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view.getContext().getString(ThemeIds.followUser).equals(tag) || view.getContext().getString(ThemeIds.unfollowUser).equals(tag)) {
            // Unfollow asks for confirmation; follow goes out at once.
            if (this.post.getActor().getInList()) {
                new androidx.appcompat.app.c_2.a_2(view.getContext()).r("@" + this.post.getActor().getUsername()).h(view.getContext().getString(ThemeIds.unfollowConfirm)).m(view.getContext().getString(ThemeIds.unfollowUser), (dialogInterface, which) -> toggleFollow(headerView, view, dialogInterface, which)).j(view.getContext().getString(ThemeIds.no), (dialogInterface, which) -> dismissUnfollowDialog(dialogInterface, which)).t();
            } else {
                this.listener.onItemTapped(this.post.getActor().getId());
                MessageUtils.show(headerView, view.getContext().getString(ThemeIds.userFollowed, this.post.getActor().getUsername()));
            }
        } else if (view.getContext().getString(ThemeIds.copyLink).equals(tag)) {
            String link = "https://posts.example/p/" + this.post.getAction().getId() + "?s=1";
            ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("postLink", link));
            MessageUtils.show(headerView, view.getContext().getString(ThemeIds.linkCopied));
        } else if (view.getContext().getString(ThemeIds.hidePost).equals(tag) || view.getContext().getString(ThemeIds.unhidePost).equals(tag)) {
            // Hide and unhide share one call. The hidden snackbar is skipped for PostOptionsMenu.
            this.listener.onPositionSelected(this.post.getAction().getId());
            if (getClass() != PostOptionsMenu.class) {
                MessageUtils.show(headerView, view.getContext().getString(ThemeIds.postHidden));
            }
            c_2.c().k(new EBPost(this.post, 3));
        } else if (view.getContext().getString(ThemeIds.sharePost).equals(tag)) {
            sharePost(view);
        } else if (view.getContext().getString(ThemeIds.pinPost).equals(tag) || view.getContext().getString(ThemeIds.unpinPost).equals(tag)) {
            // pin.start goes out before the request. pinPost answers with pin.done on both success
            // and error.
            c_2.c().k(new RafAction("action.post.pin.start"));
            this.listener.onPostSelected(this.post);
        }
    }

    private static void dismissBlockDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void dismissUnfollowDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
