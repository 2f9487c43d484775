/*
 * Holds the paged user list for one item: a Pager whose factory makes a new
 * ItemDetailMoreDataSource for each load generation, exposed as a conflated Flowable that the
 * fragment subscribes to. Instances come from the nested factory because the constructor is
 * private.
 */
package app.ui.itemdetail;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.flow.FlowShare;

import app.ui.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Flowable;

public class ItemDetailMoreViewModel extends BaseViewModel {
    private final int detailType;
    private final int itemId;
    private final int itemType;
    private final Flowable pages;

    private PagingSource createDataSource() {
        return new ItemDetailMoreDataSource(getDispatcher(), itemType, itemId, detailType);
    }

    public Flowable getPages() {
        return pages;
    }

    public Pager createPager() {
        // Pages hold 20 items with a prefetch distance of 1. Paging needs a new PagingSource after
        // each invalidation, so the factory builds a new one on every call.
        return new Pager(new PagingConfig(20, 1), () -> ItemDetailMoreViewModel.this.createDataSource());
    }

    private ItemDetailMoreViewModel(int type, int id, int detailType) {
        this.itemType = type;
        this.itemId = id;
        this.detailType = detailType;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // pages is built once per view model, so a fragment recreated under the same
        // ViewModelProvider owner reuses it.
        this.pages = FlowShare.cachedFlow(this.createPager());
        FlowShare.shareIn(this.pages, scope);
    }

    public static class ItemDetailMoreViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int itemType;
        private final int itemId;
        private final int detailType;

        ItemDetailMoreViewModelFactory(int itemType, int itemId, int detailType) {
            this.itemType = itemType;
            this.itemId = itemId;
            this.detailType = detailType;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new ItemDetailMoreViewModel(this.itemType, this.itemId, this.detailType);
        }
    }
}
