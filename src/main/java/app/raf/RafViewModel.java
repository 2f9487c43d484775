/*
 * Holds a Pager of rafs whose every source is a new PageFetcher for the two ints given at
 * construction. The pager's flowable is cached and shared in viewModelScope, so a re-subscribing
 * fragment gets the current pages, not a new load. The factory builds the model with the two ints
 * it was given.
 */
package app.raf;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.flow.FlowShare;
import app.ui.base.BaseViewModel;
import kotlinx.coroutines.CoroutineScope;

public class RafViewModel extends BaseViewModel {
    private final Flowable pager;
    private final int contentType, sortOrder;

    private RafViewModel(int contentType, int sortOrder) {
        this.contentType = contentType;
        this.sortOrder = sortOrder;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Runs after both ints are set, because createSource reads them.
        pager = FlowShare.cachedFlow(createPager());
        FlowShare.shareIn(pager, scope);
    }

    private PagingSource createSource() {
        return new PageFetcher(getDispatcher(), contentType, sortOrder);
    }

    public Flowable getPagerFlow() {
        return pager;
    }

    public Pager createPager() {
        // Page size 4 with a prefetch distance of 1.
        PagingConfig pagingConfig = new PagingConfig(4, 1);
        // The pager calls createSource for each new generation, so a refresh gets a fresh
        // PageFetcher.
        return new Pager(pagingConfig, this::createSource);
    }

    public static class RafViewModelFactory implements ViewModelProvider.Factory {
        private final int contentType, sortOrder;

        RafViewModelFactory(int contentType, int sortOrder) {
            this.contentType = contentType;
            this.sortOrder = sortOrder;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new RafViewModel(contentType, sortOrder);
        }

        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            // The interface default for this overload calls create(modelClass), so both overloads
            // end up building the same model.
            return ViewModelProvider.Factory.super.create(modelClass, extras);
        }
    }
}
