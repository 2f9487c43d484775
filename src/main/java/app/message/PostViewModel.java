/*
 * Post view model for a screen where the post offers no menu. It passes a null listener to the
 * parent and returns an empty option list. Taps on the post are routed to its own PostListener
 * together with the wrapped post.
 */
package app.message;

import android.content.Context;
import android.view.View;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostViewModel extends app.feed.post.PostViewModel {

    private final ResponsePost.Post post;
    private final PostListener listener;

    public PostViewModel(ResponsePost.Post post, PostListener listener) {
        super(post, null);
        this.post = post;
        this.listener = listener;
    }

    @Override
    public String[] getMenuOptions(Context context) {
        return new String[]{};
    }

    public void onPostClick(View v) {
        listener.onPostClick(v, post);
    }

    public interface PostListener {
        void onPostClick(View v, ResponsePost.Post post);
    }

}
