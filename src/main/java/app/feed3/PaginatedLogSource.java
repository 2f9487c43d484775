/*
 * Loads one page of logs from RafApi on the io scheduler and converts it to a Paging result.
 * Failures become LoadResult.Error, so the adapter can retry.
 */
package app.feed3;

import io.reactivex.schedulers.Schedulers;
import androidx.paging.PagingSource;

import com.sylera.raf.data.model.ResponsePaginate;

import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import io.reactivex.Single;

public class PaginatedLogSource extends PageIndexResolver {

    PaginatedLogSource(RafApi rafApi) {
        super(rafApi);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams loadParams) {
        int pageIndex = orDefault((Integer) loadParams.getKey());

        return getSource().getLogs(pageIndex).subscribeOn(Schedulers.io())
                .map(response -> toPage((ResponsePaginate) response))
                .onErrorReturn(throwable -> new PagingSource.LoadResult.Error((Throwable) throwable));
    }

    private PagingSource.LoadResult toPage(ResponsePaginate paginate) {
        // The previous key is null, so paging only goes forward, and when getNextNumber() is null
        // no further page is requested. MIN_VALUE marks the counts before and after as unknown.
        return new PagingSource.LoadResult.Page(paginate.getResults(), null, paginate.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
