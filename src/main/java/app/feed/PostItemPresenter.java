/*
 * Exposes one feed comment as data-binding observables and routes the user's taps to a
 * PostActionListener. The constructor copies actor and action fields from the post into the
 * observables once, and after that only toggleLike changes any of them. toggleLike also writes the
 * new like state back into the post object before it notifies the listener. showMenu builds the
 * menu titles from ownership checks and opens PostMenuSheet with this presenter as its listener.
 * The chosen title comes back through onMenuItemClick, which matches it against the same string
 * resources to choose delete, report, reply or pin handling.
 */
package app.feed;

import app.core.AppGraph;
import app.feed.post.PostMenuListener;
import app.feed.post.PostMenuSheet;
import app.resources2.ThemeIds;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.sylera.raf.data.model.post.ResponsePost;

import java.util.ArrayList;

public abstract class PostItemPresenter implements PostMenuListener {

    private final ResponsePost.Post post;
    private final PostActionListener listener;
    /**
     * True only when the post has an actor whose id equals the logged-in user id from AppGraph. It
     * decides between the reply/delete menu and the report menu.
     */
    private final boolean isOwnPost;
    private final ObservableField imageSm = new ObservableField();
    private final ObservableField username = new ObservableField();
    private final ObservableBoolean tik = new ObservableBoolean();
    private final ObservableField color = new ObservableField();
    private final ObservableBoolean hasPremium = new ObservableBoolean();
    private final ObservableInt rgbTier = new ObservableInt();
    private final ObservableField comment = new ObservableField();
    private final ObservableInt likeCount = new ObservableInt();
    private final ObservableInt subCount = new ObservableInt();
    private final ObservableBoolean like = new ObservableBoolean();
    private final ObservableField timestamp = new ObservableField();
    private final ObservableBoolean pin= new ObservableBoolean();
    /**
     * Set when the action carries a non-null sub-comment id. It hides the pin item and is passed
     * on to the delete and reply callbacks.
     */
    private boolean hasSubComment = false;

    public PostItemPresenter(ResponsePost.Post post, PostActionListener postActionListener) {
        this.post = post;
        this.listener = postActionListener;

        // With a null actor these observables keep their defaults: null fields, false booleans and
        // 0 ints.
        if (post.getActor() != null) {
            imageSm.set(post.getActor().getImageSm());
            username.set(post.getActor().getUsername());
            tik.set(post.getActor().getTik());
            hasPremium.set(post.getActor().getHasPremium());
            color.set(post.getActor().getColor());
            rgbTier.set(post.getActor().getRgbTier());
        }

        // With a null action the comment text, counts and like flag keep their defaults, and
        // hasSubComment stays false.
        if (post.getAction() != null) {
            comment.set(post.getAction().getComment());
            likeCount.set(post.getAction().getLikeCount());
            like.set(post.getAction().getLike());
            subCount.set(post.getAction().getSubCount());
            if (post.getAction().getSubCommentId() != null) {
                hasSubComment = true;
            }
        }

        timestamp.set(post.getTimestamp());
        pin.set(post.getPin());

        // Computed last and guarded by the null check, so a post without an actor is never treated
        // as the user's own.
        this.isOwnPost = post.getActor() != null && AppGraph.getInstance().getUserId() == post.getActor().getId();
    }

    /**
     * Requires a non-null actor; all four values are read from the post, not from the observables.
     */
    public void onActorClick() {
        listener.onActorClick(post.getActor().getId(), post.getActor().getUsername(), post.getActor().getImageSm(), post.getActor().getImageLand());
    }

    public void onUsernameClick(View view) {
        listener.onUserClick(view, post.getActor().getUsername(), post.getAction().getId());
    }

    /**
     * Sends the comment's action id, not the actor id, with the code the listener expects for
     * opening likers.
     */
    public void onLikesClick() {
        listener.onCommentAction(5, post.getAction().getId());
    }

    /**
     * Flips the state locally and adjusts the count by one. For example, like=false with count 3
     * becomes like=true with count 4, and toggling again restores false and 3.
     */
    public void toggleLike() {
        if (like.get()) {
            like.set(false);
            likeCount.set(likeCount.get() - 1);
        } else {
            like.set(true);
            likeCount.set(likeCount.get() + 1);
        }
        // Writing back into the shared post keeps the new like state if the same post is bound
        // again later.
        post.getAction().setLike(like.get());
        post.getAction().setLikeCount(likeCount.get());
        listener.onPostAction(4, post.getAction().getId(), post.getActor().getId());
    }

    public void showMenu(View view) {
        ArrayList<String> items = new ArrayList<>();

        // The pin item is offered only for top-level comments, and only when the listener's user
        // id matches the logged-in user. Its label follows post.getPin(), which matches the pin
        // observable because neither is changed after construction.
        if (!hasSubComment && listener.getUserId() == AppGraph.getInstance().getUserId()) {
            if (post.getPin()) {
                items.add(view.getContext().getString(ThemeIds.unpin));
            } else {
                items.add(view.getContext().getString(ThemeIds.pin));
            }
        }
        // Own comments get reply and delete. Other users' comments get report, plus delete when
        // the listener's user id matches the logged-in user.
        if (isOwnPost) {
            items.add(view.getContext().getString(ThemeIds.reply));
            items.add(view.getContext().getString(ThemeIds.delete));
        } else {
            items.add(view.getContext().getString(ThemeIds.report));

            if (listener.getUserId() == AppGraph.getInstance().getUserId()) {
                items.add(view.getContext().getString(ThemeIds.delete));
            }
        }

        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        FragmentActivity fragmentActivity = (FragmentActivity) view.getContext();
        PostMenuSheet postMenuSheet = PostMenuSheet.newInstance(isOwnPost, items);
        // Registering this presenter is what routes the chosen item back to onMenuItemClick.
        postMenuSheet.setMenuListener(this);
        postMenuSheet.show(fragmentActivity.getSupportFragmentManager(), postMenuSheet.getTag());
    }

    private static void onReportNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs only from the delete dialog's positive button. It passes the action id and whether this
     * is a sub-comment.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        listener.onDeleteComment(post.getAction().getId(), hasSubComment);
    }

    private static void onReportPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public ObservableField getImageSm2() {
        return imageSm;
    }

    public ObservableField getUsername2() {
        return username;
    }

    public ObservableBoolean getTik2() {
        return tik;
    }

    public ObservableField getColor2() {
        return color;
    }

    public ObservableInt getRgbTier2() {
        return rgbTier;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableField getComment2() {
        return comment;
    }

    public ObservableInt getLikeCount2() {
        return likeCount;
    }

    public ObservableBoolean getHasPremium2() {
        return hasPremium;
    }

    public ObservableBoolean getLike2() {
        return like;
    }

    public ObservableBoolean getPin() {
        return pin;
    }

    @Override
    public void onMenuItemClick(View view) {
        // The title is read from the clicked view's tag and compared with the same resource
        // strings showMenu used, so the menu labels and these checks must stay in sync.
        String title = (String) view.getTag();
        if (view.getContext().getString(ThemeIds.delete).equals(title)) {
            new AlertDialog.Builder(view.getContext())
                .setMessage(view.getContext().getString(ThemeIds.deleteDialogMessage))
                .setPositiveButton(view.getContext().getString(ThemeIds.dialogYes), (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton(view.getContext().getString(ThemeIds.dialogNo), (dialog, which) -> onNegativeClick(dialog, which))
                .show();
        } else if (view.getContext().getString(ThemeIds.report).equals(title)) {
            // Both report buttons only dismiss the dialog; no listener call is made.
            new AlertDialog.Builder(view.getContext())
                .setTitle(view.getContext().getString(ThemeIds.reportDialogTitle))
                .setPositiveButton(view.getContext().getString(ThemeIds.dialogYes), (dialog, which) -> onReportPositiveClick(dialog, which))
                .setNegativeButton(view.getContext().getString(ThemeIds.dialogNo), (dialog, which) -> onReportNegativeClick(dialog, which))
                .show();
        } else if (view.getContext().getString(ThemeIds.reply).equals(title)) {
            listener.onReply(post, hasSubComment);
        } else if (view.getContext().getString(ThemeIds.pin).equals(title) || view.getContext().getString(ThemeIds.unpin).equals(title)) {
            // Pin and unpin take the same path. The presenter does not flip post.getPin() or the
            // pin observable itself; it reports the change and then hands the post to
            // onPostUpdated.
            listener.onPinChanged();
            listener.onPostUpdated(post);
        }
    }

    public ResponsePost.Post getPost() {
        return post;
    }

    public PostActionListener getListener() {
        return listener;
    }
}
