package app.wish2;

import app.ui.base.BaseViewModel;
import app.flow.FlowShare;
import paging.state.PagingConfig;
import paging.state.PagingFactory;
import paging.state.PagingLoadTypes;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.sylera.raf.data.model.Wish;

import kotlinx.coroutines.CoroutineScope;

import reactive.RxPagingFlow;

public class WishListViewModel extends BaseViewModel {
    private final RxPagingFlow wishFlow;

    public WishListViewModel() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Shared in viewModelScope, so sharing stops when the view model is cleared.
        this.wishFlow = FlowShare.cachedFlow(createPager());
        FlowShare.shareIn(this.wishFlow, scope);
    }

    private PagingLoadTypes createPagingSource() {
        return new WishPagingSource(getDispatcher());
    }

    public RxPagingFlow getWishFlow() {
        return this.wishFlow;
    }

    public PagingFactory createPager() {
        // The lambda builds a fresh paging source each time one is needed.
        return new PagingFactory(new PagingConfig(20, 1), () -> createPagingSource());
    }

    public void dispatchWishClick(View view, Wish wish) {
        // The owner must implement WishClickListener, otherwise this cast throws.
        WishClickListener listener = (WishClickListener) getOwner();
        listener.onWishClicked(view, wish);
    }
}
