package app.posts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.feed.post.PostActionController;

import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;

import com.sylera.raf.data.model.post.ResponsePost;

import app.resources2.LoadState;

import app.network.ApiErrorHandler;

public class PostListViewModel extends PostActionController {

    private final String postType;

    private v5.h_2 requestPage(int page) {
        switch (postType) {
            case "archived":
                return getDataManager().getArchivedPosts(page);
            case "saved":
                return getDataManager().getSavedPosts(page);
            default:
                return getDataManager().getLikedPosts(page);
        }
    }

    synchronized void loadPage(final int page, final boolean refresh) {
        if (getLoadState().e() == LoadState.LOADING) {
            return;
        }

        getCompositeDisposable().a(requestPage(page).r(Schedulers.io())
                .m(AndroidSchedulers.mainThread())
                .s(new ApiErrorHandler() {

                    @Override
                    protected void handleSuccess(Object data) {
                        handleResponse((ResponsePost) data);
                    }

                    protected void handleResponse(ResponsePost data) {
                        if (page == 1) {
                            if (refresh)
                                getRefreshEvent().k(true);
                            getFirstPageState().k(LoadState.SUCCESS);
                        }
                        setHasNext(data.getNext() != null);
                        getPosts().k(data.getResults());
                        if (data.getResults().size() == 0)
                            getLoadState().k(LoadState.NO_DATA);
                        else {
                            getLoadState().k(LoadState.SUCCESS);
                        }
                    }

                    private void retry(final int newPage, final boolean refresh) {
                        loadPage(newPage, refresh);
                    }

                    @Override
                    public void onError(Throwable error) {
                        getLoadState().k(LoadState.ERROR);
                        getFirstPageState().m(LoadState.ERROR);
                        setRetryAction(() -> this.retry(page, refresh));
                        super.onError(error);
                    }
                }));

        getLoadState().k(LoadState.LOADING);
    }

    private PostListViewModel(String type) {
        postType = type;
        loadPage(1, false);
    }

    public static class PostListViewModelFactory extends V_2.c_2 {

        private final String postType;

        PostListViewModelFactory(String postType) {
            this.postType = postType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends S_2> T a(Class<T> modelClass) {
            return (T) new PostListViewModel(postType);
        }
    }
}
