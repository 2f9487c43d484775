package app.mute;

import app.ui.base.BaseViewModel;

import androidx.lifecycle.T_2;

import paging.state.O_2;
import paging.state.P_2;
import paging.state.U_2;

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

	private U_2 createDataSource() {
		return new MutedUserDataSource(getDispatcher());
	}

	public e_2 getPagingData() {
		return pagingData;
	}

	public O_2 createPager() {
		// Pages hold 20 items. The factory gives a new MutedUserDataSource on each call.
		return new O_2(new P_2(20, 1),
				() -> createDataSource());
	}
}
