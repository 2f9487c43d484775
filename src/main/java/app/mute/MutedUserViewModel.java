/*
 * Holds the muted-users paging stream for the screen, built from a Pager and shared within the
 * view model's coroutine scope.
 */
package app.mute;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.ViewModelKt;

import app.flow.FlowShare;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Flowable;

public class MutedUserViewModel extends BaseViewModel {
	private final Flowable pagingData;

	public MutedUserViewModel() {
		CoroutineScope scope = ViewModelKt.getViewModelScope(this);
		pagingData = FlowShare.cachedFlow(createPager());
		FlowShare.shareIn(pagingData, scope);
	}

	private PagingSource createDataSource() {
		return new MutedUserDataSource(getDispatcher());
	}

	public Flowable getPagingData() {
		return pagingData;
	}

	public Pager createPager() {
		// Page size 20 and prefetch distance 1; the factory makes a fresh data source whenever the
		// pager needs one, such as after a refresh.
		return new Pager(new PagingConfig(20, 1),
				() -> createDataSource());
	}
}
