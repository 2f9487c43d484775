package app.mute;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.T_2;

import app.flow.FlowShare;

import kotlinx.coroutines.CoroutineScope;

import v5.e_2;

public class MutedUserViewModel extends BaseViewModel {
	private final e_2 pagingData;

	public MutedUserViewModel() {
		CoroutineScope scope = T_2.a(this);
		pagingData = FlowShare.cachedFlow(createPager());
		FlowShare.shareIn(pagingData, scope);
	}

	private PagingSource createDataSource() {
		return new MutedUserDataSource(getDispatcher());
	}

	public e_2 getPagingData() {
		return pagingData;
	}

	public Pager createPager() {
		// Pages hold 20 items. The factory gives a new MutedUserDataSource on each call.
		return new Pager(new PagingConfig(20, 1),
				() -> createDataSource());
	}
}
