/*
 * Keeps one paged explore stream per tab type and the latest category list. The constructor builds
 * a Pager whose source factory makes a new ExploreFetcher for each load cycle, with this model as
 * its listener. It passes the Pager to FlowShare.cachedFlow and shares the result in
 * viewModelScope. Fetchers post categories through onResultsReceived into liveItems, which the
 * fragment observes.
 */
package raf.explore;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.flow.FlowShare;

import com.sylera.raf.data.model.Category;

import java.util.List;

import io.reactivex.Flowable;

import kotlinx.coroutines.CoroutineScope;

public class ExploreViewModel extends BaseViewModel implements ExploreFetcher.ExploreListener {
    private final Flowable eventBus;
    private final MutableLiveData<List<Category>> liveItems;
    private final int type;

    private ExploreViewModel(int type) {
        this.type = type;
        this.liveItems = new MutableLiveData<>();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        eventBus = FlowShare.cachedFlow(getPager());
        FlowShare.shareIn(eventBus, scope);
    }

    public LiveData<List<Category>> getLiveItems() {
        return liveItems;
    }

    public Flowable getEventBus() {
        return eventBus;
    }

    @Override
    public void onResultsReceived(List<Category> items) {
        // postValue is needed because the fetcher maps responses on an io thread, not the main
        // thread.
        liveItems.postValue(items);
    }

    public Pager getPager() {
        // PagingConfig(4, 1) sets a page size of 4 and a prefetch distance of 1.
        var pager = new Pager(
                new PagingConfig(4, 1), this::createLoader);
        return pager;
    }

    private PagingSource createLoader() {
        // A new source is created each time, because the paging library does not reuse a
        // PagingSource after it is invalidated.
        ExploreFetcher favoriteFetcher =
                new ExploreFetcher(getDispatcher(), type, this);
        return favoriteFetcher;
    }

    public static class ExploreViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int type;

        ExploreViewModelFactory(int type) {
            this.type = type;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ExploreViewModel(type);
        }
    }
}
