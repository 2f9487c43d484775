/*
 * Loads pages of muted users from the API for the paging library and turns each response into a
 * page or an error result.
 */
package app.mute;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;

import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

public class MutedUserDataSource extends PageIndexResolver {

	MutedUserDataSource(RafApi api) {
		super(api);
	}

	/**
	 * prevKey is null, so nothing is ever loaded before a page; the response's next number becomes
	 * the key for the following load.
	 */
	private PagingSource.LoadResult toPage(ResponsePaginate response) {
		// Item counts before and after this page are not known
		return new PagingSource.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE,
				Integer.MIN_VALUE);
	}

	@Override
	public Single loadSingle(PagingSource.LoadParams params) {
		int index = orDefault((Integer) params.getKey());
		// Failures become LoadResult.Error instead of a failed Single, so the list shows an error
		// state and adapter.retry can load again.
		return getSource().getSilencedUsers(index)
				.subscribeOn(Schedulers.io())
				.map(response -> toPage(response))
				.onErrorReturn(error -> new PagingSource.LoadResult.Error(error));
	}
}
