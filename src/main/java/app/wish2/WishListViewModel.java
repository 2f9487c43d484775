/*
 * Builds one Pager in the constructor, caches its flow and shares it in the view-model scope, so
 * the fragment that subscribes again gets the same pages. Each new paging source is a
 * WishPagingSource created from the factory lambda. Card clicks are forwarded to the owner as a
 * WishClickListener.
 */
package app.wish2;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import app.ui.base.BaseViewModel;
import app.flow.FlowShare;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.sylera.raf.data.model.Wish;

import kotlinx.coroutines.CoroutineScope;

public class WishListViewModel extends BaseViewModel {
    private final Flowable wishFlow;

    public WishListViewModel() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        this.wishFlow = FlowShare.cachedFlow(createPager());
        FlowShare.shareIn(this.wishFlow, scope);
    }

    private PagingSource createPagingSource() {
        return new WishPagingSource(getDispatcher());
    }

    public Flowable getWishFlow() {
        return this.wishFlow;
    }

    public Pager createPager() {
        // Pages hold 20 items with a prefetch distance of 1. The lambda creates a new source each
        // time Paging asks for one, for example after a refresh.
        return new Pager(new PagingConfig(20, 1), () -> createPagingSource());
    }

    public void dispatchWishClick(View view, Wish wish) {
        // The owner must implement WishClickListener, or this cast throws.
        WishClickListener listener = (WishClickListener) getOwner();
        listener.onWishClicked(view, wish);
    }
}
