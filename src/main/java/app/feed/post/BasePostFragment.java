/*
 * Base fragment for screens that show post cards. It implements the card callbacks of
 * PostActionListener and the pin results of PinStateListener. Each callback either starts a
 * PostActionController request or opens another screen through showFragment. The controller is
 * read from getArgument in onCreate, so callbacks that use it depend on onCreate having run. Pin
 * outcomes come back through onPinSuccess and onPinError, which show a short message on the
 * fragment's root view.
 */
package app.feed.post;

import app.follow.FollowFragment;
import app.list.PostFragment;
import app.postdialog.PostDialogFragment;
import app.post.PostListFragment;
import app.profile2.ProfileFragment;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.Actor;
import com.sylera.raf.data.model.post.ResponsePost;

import okhttp3.RequestBody;

public abstract class BasePostFragment<VDB extends ViewDataBinding, VM extends PostActionController> extends BaseFragment<VDB, VM> implements PostActionListener, PinStateListener {
    /**
     * Set in onCreate from the fragment argument and null before that, so a controller callback
     * fired earlier throws NullPointerException.
     */
    private PostActionController presenter;

    @Override
    public void onPostSelected(ResponsePost.Post post) {
        // Pins or unpins by the post's action id; the controller's pin request reports back
        // through onPinSuccess or onPinError.
        this.presenter.pinPost(post.getAction().getId());
    }

    @Override
    public void onVoteChanged(int postId, int type) {
        // Forwards to the controller's unfollowActor, which sends a bookmark request for postId.
        this.presenter.unfollowActor(postId, type);
    }

    @Override
    public void onPinSuccess() {
        MessageUtils.show(requireView(), getString(ThemeIds.pinSuccess));
    }

    @Override
    public void onMediaClicked(RequestBody postRequestBody) {
        // The body is the JSON that the card's block option builds, and it goes unchanged to the
        // controller's silence request.
        this.presenter.blockUser(postRequestBody);
    }

    @Override
    public void onPostMenuClicked(View anchor, ResponsePost.Post post) {
        PostDialogFragment sheet = PostDialogFragment.newInstance(post.getAction().getId(), 1);
        // Shown with the child fragment manager, so the sheet is tied to this fragment rather than
        // to the activity.
        sheet.show(getChildFragmentManager(), sheet.getTag());
    }

    @Override
    public void onPositionSelected(int position) {
        // Receives the post's action id from the hide and unhide options and passes it to the
        // controller's archive request.
        this.presenter.unlikePost(position);
    }

    @Override
    public void onPinError() {
        MessageUtils.show(requireView(), getString(ThemeIds.pinError));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the argument is any other type.
        this.presenter = (PostActionController) getArgument();
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onItemMoved(int type, int targetId, int position) {
        // The like button calls this with 1, the post's action id and the actor id, and these
        // reach new Like in that order.
        this.presenter.likePost(type, targetId, position);
    }

    @Override
    public void onItemTapped(int id) {
        this.presenter.followActor(id);
    }

    @Override
    public void onActorClick(Actor actor) {
        showFragment(ProfileFragment.newInstance(actor.getId(), actor.getUsername(), actor.getImageSm(), actor.getImageLand()));
    }

    @Override
    public View getHeaderView() {
        // Menu feedback messages are anchored to this fragment's root view; requireView throws
        // once the view is gone.
        return requireView();
    }

    @Override
    public void onOpenComments(View anchor, int id, int type, boolean isList) {
        showFragment(PostFragment.newInstance(id, type, isList, true));
    }

    @Override
    public void onOffsetChanged(int id) {
        // The delete confirmation sends the post's action id here, and the controller's mutePost
        // passes it to the delete request.
        this.presenter.mutePost(id);
    }

    @Override
    public void onOpenTarget(int type, int id) {
        showFragment(FollowFragment.newInstance(id, type));
    }

    @Override
    public void onOpenFeed(int id, int type) {
        showFragment(PostListFragment.newInstance(id, type));
    }
}
