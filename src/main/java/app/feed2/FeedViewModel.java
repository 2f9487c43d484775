/*
 * Paged search for one page type. loadPage sends the query to the dispatcher on an IO thread and
 * publishes results, list state and progress through the inherited LiveData on the main thread,
 * where FeedFragment observes them. The LOADING check together with setMessageLoading keeps to one
 * request at a time. A failure registers a retry of the same call.
 */
package app.feed2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.ResponsePaginate;
import com.sylera.raf.generic.paginate.PaginatedViewModel;

import app.network.ApiErrorHandler;

import app.resources2.LoadState;

import app.ui.util.BindingComponent;

import androidx.lifecycle.viewmodel.CreationExtras;

public class FeedViewModel extends PaginatedViewModel {
    private String query;
    private final int pageType;

    private final ObservableBoolean refreshing = new ObservableBoolean(false);

    public void setQuery(String query) {
        this.query = query;
    }

    public synchronized void loadPage(int page, boolean isRefreshing) {
        // No query means no request; refreshing is cleared so the UI does not wait.
        if (query == null || query.equals("")) {
            refreshing.set(false);
            return;
        }
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }

        getDisposables().add(getDispatcher().search(BindingComponent.toTypeKey(pageType), query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResponse((ResponsePaginate) t);
                    }

                    protected void handleResponse(ResponsePaginate responsePaginate) {
                        if (page == 1) {
                            // A refresh tells FeedFragment, through getError, to clear the old
                            // list before these results arrive.
                            if (isRefreshing) getError().postValue(true);
                            getProgress().postValue(LoadState.SUCCESS);
                        }
                        setHasNext(responsePaginate.getNext() != null);
                        getData().postValue(responsePaginate.getResults());
                        // An empty first page means there are no results at all (NO_DATA); an
                        // empty later page just ends the list with SUCCESS.
                        if (responsePaginate.getResults().size() == 0) {
                            if (page == 1) getMessage().postValue(LoadState.NO_DATA);
                            else getMessage().postValue(LoadState.SUCCESS);
                        } else
                            getMessage().postValue(LoadState.SUCCESS);

                        refreshing.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMessage().postValue(LoadState.ERROR);
                        // setValue is allowed here because observeOn delivers this callback on the
                        // main thread.
                        getProgress().setValue(LoadState.ERROR);
                        // The message is already ERROR at this point, so the retry's loadPage gets
                        // past the LOADING guard.
                        trackRequest(() -> retryLoad(page, isRefreshing));
                        refreshing.set(false);
                        super.onError(e);
                    }

                    private void retryLoad(int page, boolean isRefreshing) {
                        loadPage(page, isRefreshing);
                    }
                }));
        // Marks a request as in flight; later calls then return at the LOADING check until a
        // response or an error replaces the state.
        setMessageLoading();
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    /**
     * Private, so instances come only from Factory.
     */
    private FeedViewModel(int pageType) {
        setLoading(false);
        this.pageType = pageType;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final int pageType;

        public Factory(int pageType) {
            this.pageType = pageType;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new FeedViewModel(pageType);
        }

        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            // The default implementation calls create(modelClass), so this path also yields a
            // FeedViewModel for the stored page type.
            return ViewModelProvider.Factory.super.create(modelClass, extras);
        }
    }

}
