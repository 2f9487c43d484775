/*
 * Holds the paged user list for one user id and list type. A Pager builds a new FollowDataSource
 * whenever paging asks for one, and its stream is cached and shared in the view model's coroutine
 * scope through FlowShare. Load errors are sent to the owner, which must implement ErrorListener.
 */
package app.follow;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.flow.FlowShare;

import kotlinx.coroutines.CoroutineScope;

public class FollowViewModel extends BaseViewModel {

    private final Flowable dataSource;

    private final int userId;

    private final int listType;

    /**
     * A ClassCastException follows if the owner set by setOwner does not implement ErrorListener.
     */
    private void onPageError(int code) {
        ((ErrorListener) getOwner()).onLoadError(code);
    }

    private PagingSource createDataSource() {
        return new FollowDataSource(getDispatcher(),
                userId, listType, this::onPageError);
    }


    public Flowable getDataSource() {
        return dataSource;
    }

    public Pager createPagingSource() {
        // Pages of 20 users, with the next page requested once the list is within 1 item of its
        // end.
        return new Pager(new PagingConfig(20, 1), this::createDataSource);
    }

    private FollowViewModel(int userId, int listType) {
        this.userId = userId;
        this.listType = listType;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        this.dataSource = FlowShare.cachedFlow(createPagingSource());
        FlowShare.shareIn(this.dataSource, scope);
    }

    public static class FollowViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final int userId;

        private final int listType;

        FollowViewModelFactory(int userId, int listType) {
            this.userId = userId;
            this.listType = listType;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new FollowViewModel(userId, listType);
        }
    }
}
