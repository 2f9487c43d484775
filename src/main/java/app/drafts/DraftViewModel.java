/*
 * Loads the user's draft posts page by page and deletes drafts, publishing results through
 * LiveData that DraftFragment observes. loadPosts guards itself with the LOADING value of
 * getMessage, so a new page request starts only when no load is in progress. On failure it
 * registers a retry of the same page. deletePost sends the delete request and at once broadcasts a
 * state-6 EBPost so attached screens drop the item.
 */
package app.drafts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.post.ResponsePost;

import org.greenrobot.eventbus.EventBus;

public class DraftViewModel extends PostActionController {


    /**
     * Starts the first page as soon as the view model is created, so the fragment's first
     * observers receive page 1 without asking for it.
     */
    public DraftViewModel() {
        loadPosts(1, false);
    }

    /**
     * A call made while getMessage is LOADING does nothing, so a refresh tried then is dropped;
     * DraftFragment.refreshPosts checks for this beforehand.
     */
    synchronized void loadPosts(final int page, final boolean refresh) {
        if (getMessage().getValue() != LoadState.LOADING) {
            getDisposables().add(getDispatcher().getDraftPosts(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorHandler() {
                        @Override
                        protected void handleSuccess(Object response) {
                            handleResponse((ResponsePost) response);
                        }

                        // For page 1 the order matters: the refresh flag goes out before the
                        // results so the observer clears the old rows first, and progress SUCCESS
                        // stops the spinner. Example: loadPosts(1, true) sets error true, progress
                        // SUCCESS, then data, then message SUCCESS or NO_DATA; loadPosts(3, false)
                        // sets only hasNext, data and message.
                        protected void handleResponse(ResponsePost responsePost) {
                            if (page == 1) {
                                if (refresh) {
                                    getError().setValue(true);
                                }
                                getProgress().setValue(LoadState.SUCCESS);
                            }
                            // hasNext turns false once the server returns no next link, and that
                            // is what DraftFragment.hasMorePages reports.
                            setHasNext(responsePost.getNext() != null);
                            getData().setValue(responsePost.getResults());
                            if (responsePost.getResults().isEmpty()) {
                                getMessage().setValue(LoadState.NO_DATA);
                            } else {
                                getMessage().setValue(LoadState.SUCCESS);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Replacing LOADING with ERROR lifts the guard, so the tracked retry
                            // can run loadPosts again with the same page and refresh flag.
                            getMessage().setValue(LoadState.ERROR);
                            getProgress().postValue(LoadState.ERROR);
                            trackRequest(() -> this.retryLoad(page, refresh));
                            super.onError(e);
                        }

                        private void retryLoad(int page, boolean refresh) {
                            DraftViewModel.this.loadPosts(page, refresh);
                        }
                    }));
            // Set after the request is subscribed; from here until a result or error arrives,
            // further calls are ignored.
            getMessage().setValue(LoadState.LOADING);
        }
    }

    public synchronized void deletePost(final ResponsePost.Post item) {
        getDispatcher().deleteDraftPost(item.getAction().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object response) {
                        onDeleted((ResponseBody) response);
                    }

                    protected void onDeleted(ResponseBody response) {

                    }
                });
        // Posted right after the request is subscribed, not in the success callback, so the item
        // leaves the list without waiting for the server's reply.
        EventBus.getDefault().post(new EBPost(item, 6));

    }

}
