/*
 * Loads pages of the posts selected by a type string and reports each result through the LiveData
 * inherited from PostActionController. Data carries each page's posts. Message carries LOADING,
 * SUCCESS, NO_DATA or ERROR. Progress carries the first page's outcome. Error carries true when a
 * refreshed first page arrives. Requests run on the IO scheduler, and their results come back on
 * the main thread. A failed request registers a retry with trackRequest. Instances are created
 * only through PostListViewModelFactory, and creating one starts loading page 1 at once.
 */
package app.posts;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.feed.post.PostActionController;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.post.ResponsePost;

import app.resources2.LoadState;

import app.network.ApiErrorHandler;

public class PostListViewModel extends PostActionController {

    private final String postType;

    /**
     * "archived" and "saved" have their own requests. Any other type, including "liked", falls
     * through to liked posts.
     */
    private Observable requestPage(int page) {
        switch (postType) {
            case "archived":
                return getDispatcher().getArchivedPosts(page);
            case "saved":
                return getDispatcher().getSavedPosts(page);
            default:
                return getDispatcher().getLikedPosts(page);
        }
    }

    synchronized void loadPage(final int page, final boolean refresh) {
        // Any call made while a request is still LOADING is dropped, whatever page it asks for.
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }

        getDisposables().add((Disposable) requestPage(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {

                    @Override
                    protected void handleSuccess(Object data) {
                        handleResponse((ResponsePost) data);
                    }

                    protected void handleResponse(ResponsePost data) {
                        // Only page 1 touches error and progress. For example, a refresh returning
                        // zero posts and no next link posts error=true and progress=SUCCESS, sets
                        // hasNext false, posts an empty list and posts NO_DATA.
                        if (page == 1) {
                            if (refresh)
                                getError().postValue(true);
                            getProgress().postValue(LoadState.SUCCESS);
                        }
                        setHasNext(data.getNext() != null);
                        getData().postValue(data.getResults());
                        if (data.getResults().size() == 0)
                            getMessage().postValue(LoadState.NO_DATA);
                        else {
                            getMessage().postValue(LoadState.SUCCESS);
                        }
                    }

                    private void retry(final int newPage, final boolean refresh) {
                        loadPage(newPage, refresh);
                    }

                    @Override
                    public void onError(Throwable error) {
                        getMessage().postValue(LoadState.ERROR);
                        getProgress().setValue(LoadState.ERROR);
                        // The stored retry repeats the same page with the same refresh flag.
                        trackRequest(() -> this.retry(page, refresh));
                        super.onError(error);
                    }
                }));

        // The LOADING state is set after the request is subscribed. This is the state the guard at
        // the top and the fragment's isLoading check.
        setMessageLoading();
    }

    /**
     * Private, so the factory is the only way in. The first page loads during construction without
     * refresh.
     */
    private PostListViewModel(String type) {
        postType = type;
        loadPage(1, false);
    }

    public static class PostListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final String postType;

        PostListViewModelFactory(String postType) {
            this.postType = postType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new PostListViewModel(postType);
        }
    }
}
