package app.article;

import androidx.databinding.ObservableBoolean;

import app.feed.PostActionListener;
import app.feed.PostItemPresenter;

import com.sylera.raf.data.model.post.ResponsePost;

/**
 * Row model of one comment on a post: the comment itself, and the state of its replies, which the
 * row loads a page at a time.
 */
public class ArticleViewModel extends PostItemPresenter {

    /**
     * Whether a page of replies is on its way.
     */
    public static class LoadState extends ObservableBoolean {
        public boolean isLoading() {
            return get();
        }
    }

    private final LoadState loadState = new LoadState();
    /**
     * Set once a page of replies is shown and more remain.
     */
    private final ObservableBoolean hasNextPage = new ObservableBoolean(false);

    public ArticleViewModel(ResponsePost.Post post, PostActionListener listener) {
        super(post, listener);
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void setLoading(boolean loading) {
        loadState.set(loading);
    }

    public void updateNextPage() {
        hasNextPage.set(true);
    }

    public ObservableBoolean getHasNextPage() {
        return hasNextPage;
    }
}
