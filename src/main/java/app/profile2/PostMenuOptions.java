/*
 * A post view model whose menu always holds three string-resource entries, in this order: report,
 * the post menu option, then the last post menu option.
 */
package app.profile2;

import android.content.Context;

import app.feed.post.PostActionListener;
import app.feed.post.PostViewModel;
import app.resources2.ThemeIds;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostMenuOptions extends PostViewModel {

    public PostMenuOptions(ResponsePost.Post post, PostActionListener postActionListener) {
        super(post, postActionListener);
    }

    @Override
    public String[] getMenuOptions(Context context) {
        return new String[]{context.getString(ThemeIds.reportOption), context.getString(ThemeIds.postMenuOption), context.getString(ThemeIds.postMenuLastOption)};
    }
}
