/*
 * Builds a paging stream of posts for one feed. createPager makes each page source a new
 * PostPageSource carrying this model's pageSize and feedType. The resulting Flowable is cached and
 * shared in the view model's scope through FlowShare, and the fragment subscribes to it.
 */
package app.post;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;

import app.feed.post.PostActionController;

import app.flow.FlowShare;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Flowable;

public class PostListViewModel extends PostActionController {

    private final int pageSize;
    private final int feedType;

    private final Flowable pager;

    private PagingSource createDataSource() {
        return new PostPageSource(getDispatcher(), pageSize, feedType);
    }

    public Flowable getPager() {
        return pager;
    }

    public Pager createPager() {
        // PagingConfig(10, 1) gives pages of 10 items with a prefetch distance of 1; the factory
        // lambda runs again whenever the pager needs a fresh source, for example after a refresh.
        return new Pager(new PagingConfig(10, 1), this::createDataSource);
    }

    /**
     * Private, so instances come only from ViewModelFactory.
     */
    private PostListViewModel(int pageSize, int feedType) {
        this.pageSize = pageSize;
        this.feedType = feedType;

        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        pager = FlowShare.cachedFlow(createPager());
        FlowShare.shareIn(pager, viewModelScope);
    }

    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final int pageSize;
        private final int feedType;

        ViewModelFactory(int pageSize, int feedType) {
            this.feedType = feedType;
            this.pageSize = pageSize;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not checked: any requested class gets a PostListViewModel through an
            // unchecked cast.
            return (T) new PostListViewModel(pageSize, feedType);
        }
    }

}
