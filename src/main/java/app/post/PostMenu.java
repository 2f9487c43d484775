/*
 * Supplies the five-entry action menu for a post row: four fixed labels, then one that reads
 * remove-from-list or add-to-list depending on whether the post's actor is already in the list.
 */
package app.post;

import android.content.Context;

import app.feed.post.PostActionListener;
import app.feed.post.PostViewModel;
import app.resources2.StringIds;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostMenu extends PostViewModel {

    public PostMenu(ResponsePost.Post post, PostActionListener listener) {
        super(post, listener);
    }

    @Override
    public String[] getMenuOptions(Context context) {
        return new String[] {
                context.getString(StringIds.postMenuFirst),
                context.getString(StringIds.postMenuSecond),
                context.getString(StringIds.postMenuThird),
                context.getString(StringIds.postMenuFourth),
                getPost().getActor().getInList() ? context.getString(StringIds.removeFromList) : context.getString(StringIds.addToList)
        };
    }
}
