/*
 * Loads a user's posts one type after another, in the order of TYPES, through getUserComments.
 * loadPosts asks for the current type and page. onPage then moves to the next page, or to page 1
 * of the next type when a response has no next link, and publishes the rows and load states that
 * UserPageFragment observes.
 */
package userpage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponsePost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One user's posts on titles: their movie posts, then their serie posts, then their book posts,
 * page by page as the list scrolls.
 */
public class UserPageViewModel extends PostActionController {
    private static final String[] TYPES = {"movie", "serie", "book"};

    private final int userId;
    /**
     * type indexes TYPES, page is the next page to ask for, and empty stays true while every
     * response since the last refresh had no rows.
     */
    private int type;
    private int page = 1;
    private boolean empty = true;

    private UserPageViewModel(int userId) {
        this.userId = userId;
        loadPosts(true);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final int userId;

        Factory(int userId) {
            this.userId = userId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new UserPageViewModel(userId);
        }
    }

    /** The next page; refresh starts again from the first page of movie posts. */
    synchronized void loadPosts(final boolean refresh) {
        // A call made while a request runs is dropped, a refresh included.
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }
        if (refresh) {
            type = 0;
            page = 1;
            empty = true;
        }
        // Captured so the response is handled for the page that was asked for.
        final int pageType = type;
        final int pageNumber = page;
        setMessageLoading();
        getDisposables().add(getDispatcher().getUserComments(TYPES[pageType], userId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribeWith(new ApiErrorHandler<ResponsePost>() {
                    @Override
                    protected void handleSuccess(ResponsePost posts) {
                        onPage(posts, pageType, pageNumber, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMessage().setValue(LoadState.ERROR);
                        getProgress().setValue(LoadState.ERROR);
                        trackRequest(() -> loadPosts(refresh));
                        super.onError(e);
                    }
                }));
    }

    private void onPage(ResponsePost posts, int pageType, int pageNumber, boolean refresh) {
        if (refresh) {
            getError().setValue(true);
        }
        if (posts.getNext() != null) {
            page = pageNumber + 1;
        } else {
            // Example: movie page 2 without a next link leaves type 1, page 1. After the last book
            // page, type is 3 and hasNext turns false.
            type = pageType + 1;
            page = 1;
        }
        empty &= posts.getResults().isEmpty();
        setHasNext(type < TYPES.length);
        getProgress().setValue(LoadState.SUCCESS);
        getData().setValue(posts.getResults());
        // NO_DATA only when all three types came back empty.
        getMessage().setValue(empty && !hasNext() ? LoadState.NO_DATA : LoadState.SUCCESS);
        // A type with no post adds no row to scroll past, so the next type is asked for at once.
        if (posts.getResults().isEmpty() && hasNext()) {
            // The message was just set to something other than LOADING, so the guard at the top
            // does not drop this call.
            loadPosts(false);
        }
    }

}
