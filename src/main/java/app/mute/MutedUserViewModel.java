package app.mute;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.T_2;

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
