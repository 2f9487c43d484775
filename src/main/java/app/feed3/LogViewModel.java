/*
 * Owns the paged log stream. createPagingConfig builds a Pager with 20 items per page and a
 * prefetch distance of 1, and its factory makes a new PaginatedLogSource for each load generation.
 * The resulting Flowable is what LogFragment subscribes to.
 */
package app.feed3;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;

import app.ui.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;

import app.flow.FlowShare;

import io.reactivex.Flowable;

public class LogViewModel extends BaseViewModel {

    private final Flowable pagingFlow;

    public LogViewModel() {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        pagingFlow = FlowShare.cachedFlow(createPagingConfig());
        FlowShare.shareIn(pagingFlow, coroutineScope);
    }

    private PagingSource createPagingSource() {
        return new PaginatedLogSource(getDispatcher());
    }

    public Flowable getPagingFlow() {
        return pagingFlow;
    }

    public Pager createPagingConfig() {
        return new Pager(new PagingConfig(
                20,
                1
        ), () -> createPagingSource());
    }
}
