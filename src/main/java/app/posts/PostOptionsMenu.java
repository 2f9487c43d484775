/*
 * Row model for the liked, archived and saved lists. It offers five menu entries, four fixed and a
 * fifth that depends on whether the post's actor is in the list.
 */
package app.posts;

import app.feed.post.PostActionListener;

import app.feed.post.PostViewModel;

import android.content.Context;

import com.sylera.raf.data.model.post.ResponsePost;

import app.resources2.ThemeIds;

public class PostOptionsMenu extends PostViewModel {

    PostOptionsMenu(ResponsePost.Post post, PostActionListener listener) {
        super(post, listener);
    }

    @Override
    public String[] getMenuOptions(Context context) {
        return new String[]{context.getString(ThemeIds.postOptionFirst),
                context.getString(ThemeIds.postOptionSecond),
                context.getString(ThemeIds.postOptionThird),
                context.getString(ThemeIds.postOptionFourth),
                getPost().getActor().getInList() ? context.getString(ThemeIds.postOptionInList) :
                        context.getString(ThemeIds.postOptionNotInList)};
    }
}
