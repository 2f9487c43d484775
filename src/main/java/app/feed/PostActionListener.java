package app.feed;

import android.view.View;

import com.sylera.raf.data.model.post.ResponsePost;

/**
 * PostItemPresenter sends action code 5 through onCommentAction to open the comment's likers and
 * action code 4 through onPostAction for like toggles.
 */
public interface PostActionListener {
    void onActorClick(int actorId, String username, String imageSm, String imageLand);

    void onCommentAction(int action, int commentId);

    void onDeleteComment(int commentId, boolean isSubComment);

    int getUserId();

    void onReply(ResponsePost.Post post, boolean hasSub);

    void onPinChanged();

    void onPostAction(int action, int commentId, int actorId);

    void onPostUpdated(ResponsePost.Post post);

    void onUserClick(View view, String username, int commentId);
}
