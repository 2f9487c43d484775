/*
 * Post-card view model that supplies a five-entry options menu: four fixed labels, and a fifth
 * that depends on whether the post's actor is in the list.
 */
package app.list;

import app.feed.post.PostActionListener;
import app.feed.post.PostViewModel;

import android.content.Context;

import com.sylera.raf.data.model.post.ResponsePost;

import app.resources2.ThemeIds;

public class PostOptionsDialog extends PostViewModel {

    PostOptionsDialog(ResponsePost.Post post, PostActionListener listener) {
        super(post, listener);
    }

    @Override
    public String[] getMenuOptions(final Context context) {
        // The actor's getInList flag chooses the last entry.
        return new String[]{
                context.getString(ThemeIds.postOptionFirst),
                context.getString(ThemeIds.postOptionSecond),
                context.getString(ThemeIds.postOptionThird),
                context.getString(ThemeIds.postOptionFourth),
                getPost().getActor().getInList() ? context.getString(ThemeIds.postOptionInList)
                        : context.getString(ThemeIds.postOptionNotInList)
        };
    }
}
