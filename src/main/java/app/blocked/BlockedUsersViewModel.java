/*
 * Builds one Pager per view model and exposes its cached stream to the fragment. The Pager's
 * factory makes a fresh BlockedUsersSource over the API dispatcher each time Paging needs a
 * source.
 */
package app.blocked;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;

import app.api.RafApi;
import app.flow.FlowShare;
import app.ui.base.BaseViewModel;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The blocked users, 20 a page (fragment_blocked_users binds it as its presenter).
 */
public class BlockedUsersViewModel extends BaseViewModel {
    private final Flowable pagingData;

    public BlockedUsersViewModel() {
        // PagingConfig(20, 1) asks for pages of 20 users and fetches the next page when the user
        // is within one item of the end.
        pagingData = FlowShare.cachedFlow(new Pager(new PagingConfig(20, 1), () -> new BlockedUsersSource(getDispatcher())));
        FlowShare.shareIn(pagingData, ViewModelKt.getViewModelScope(this));
    }

    public Flowable getPagingData() {
        return pagingData;
    }

    static class BlockedUsersSource extends PageIndexResolver {

        BlockedUsersSource(RafApi api) {
            super(api);
        }

        @Override
        public Single loadSingle(PagingSource.LoadParams params) {
            // A null key (the first load) goes through orDefault. The page has no previous key,
            // takes its next key from getNextNumber, and gives both item counts as
            // Integer.MIN_VALUE, which is Paging's undefined count. A failure becomes
            // LoadResult.Error instead of failing the Single.
            return getSource().getBlockedUsers(orDefault((Integer) params.getKey()))
                    .subscribeOn(Schedulers.io())
                    .map(page -> (PagingSource.LoadResult) new PagingSource.LoadResult.Page(((ResponsePaginate) page).getResults(), null,
                            ((ResponsePaginate) page).getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .onErrorReturn(e -> new PagingSource.LoadResult.Error(e));
        }
    }
}
