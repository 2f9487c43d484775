package app.feed4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.annotation.NonNull;

import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.ResponsePaginate;
import com.sylera.raf.generic.paginate.PaginatedViewModel;

/**
 * Loads the user's own logs page by page into the LiveData inherited from PaginatedViewModel. A
 * load is refused while the message state is LOADING, so only one request runs at a time. Results,
 * the has-next flag and the load states are posted for LogListFragment to observe. On failure, a
 * retry that repeats the same page and refresh flag is handed to trackRequest.
 */
public class LogListViewModel extends PaginatedViewModel {

    public LogListViewModel() {
        super();
        // Page 1 starts loading as soon as the view model is created; LiveData keeps the last
        // value, so a fragment that observes later still receives it.
        loadPage(1, false);
    }

    synchronized void loadPage(int page, boolean isRefreshing) {

        // A call made while a request is in flight is dropped, and this includes a
        // pull-to-refresh.
        if (getMessage().getValue() != LoadState.LOADING) {
            getDisposables().add((Disposable) getDispatcher().getOwnLogs(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorHandler() {

                        private void retry(int retryPage, boolean retryRefreshing) {
                            loadPage(retryPage, retryRefreshing);
                        }

                        @Override
                        protected void handleSuccess(@NonNull Object result) {
                            handlePage((ResponsePaginate) result);
                        }

                        @SuppressWarnings("unchecked")
                        protected void handlePage(@NonNull ResponsePaginate response) {
                            // Only page 1 raises the reset flag, when refreshing, and reports
                            // progress SUCCESS, which stops the fragment's refresh spinner.
                            if (page == 1) {
                                if (isRefreshing)
                                    getError().postValue(true); // say to observing fragment to reset its adapter
                                getProgress().postValue(LoadState.SUCCESS);
                            }

                            // If next is null, this means there's no more pages to fetch
                            setHasNext(response.getNext() != null);

                            // Push results to observer
                            getData().postValue(response.getResults());

                            // Update UI message
                            if (response.getResults().size() == 0) {
                                // An empty page reports NO_DATA on any page number, for example
                                // page 3 with zero results.
                                getMessage().postValue(LoadState.NO_DATA);
                            } else {
                                getMessage().postValue(LoadState.SUCCESS);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            getMessage().postValue(LoadState.ERROR);
                            // onError runs on the main thread, so setValue can update the progress
                            // at once.
                            getProgress().setValue(LoadState.ERROR);

                            // The stored retry repeats this exact page and refresh flag.
                            trackRequest(() -> {
                                retry(page, isRefreshing);
                            });
                            super.onError(e);
                        }
                    }));
            // LOADING is set right after subscribing; results arrive through the main thread, so
            // when loadPage runs there, no result can replace this state before it is set.
            setMessageLoading();
        }
    }
}
