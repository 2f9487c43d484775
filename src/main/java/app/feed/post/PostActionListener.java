/*
 * Callbacks that a post card view model uses to hand work to its host, mostly keyed by the post's
 * action id or the actor id. BasePostFragment implements it by opening screens for the navigation
 * callbacks and passing the rest to PostActionController requests. getHeaderView supplies the view
 * that feedback messages anchor to.
 */
package app.feed.post;

import okhttp3.RequestBody;

import android.view.View;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.Actor;
import com.sylera.raf.data.model.post.ResponsePost;

public interface PostActionListener {
    View getHeaderView();

    void onActorClick(Actor actor);

    void onItemMoved(int type, int postId, int actorId);

    void onItemSelected(Item item);

    void onItemTapped(int actorId);

    void onMediaClicked(RequestBody requestBody);

    void onOffsetChanged(int postId);

    void onOpenComments(View view, int postId, int type, boolean isList);

    void onOpenFeed(int id, int type);

    void onOpenTarget(int type, int id);

    void onPositionSelected(int postId);

    void onPostMenuClicked(View view, ResponsePost.Post post);

    void onPostSelected(ResponsePost.Post post);

    void onVoteChanged(int postId, int type);
}
