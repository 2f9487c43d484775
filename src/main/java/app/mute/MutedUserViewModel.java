package app.mute;

import app.ui.base.BaseViewModel;

import androidx.lifecycle.T_2;

import paging.state.O_2;
import paging.state.P_2;
import paging.state.U_2;

import app.flow.a_2;

import n6.H_2;

import v5.e_2;

public class MutedUserViewModel extends BaseViewModel {
	private final e_2 pagingData;

	public MutedUserViewModel() {
		H_2 scope = T_2.a(this);
		pagingData = a_2.b(createPager());
		a_2.a(pagingData, scope);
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
