package app.feed3;

import io.reactivex.schedulers.Schedulers;
import androidx.paging.PagingSource;

import com.sylera.raf.data.model.ResponsePaginate;

import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import v5.l_2;

public class PaginatedLogSource extends PageIndexResolver {

    PaginatedLogSource(RafApi rafApi) {
        super(rafApi);
    }

    @Override
    public l_2 loadSingle(PagingSource.LoadParams loadParams) {
        // The key is null on the first load; orDefault turns it into a page index.
        int pageIndex = orDefault((Integer) loadParams.getKey());

        return getSource().getLogs(pageIndex).e(Schedulers.io())
                .b(response -> toPage((ResponsePaginate) response))
                .c(throwable -> new PagingSource.LoadResult.Error((Throwable) throwable));
    }

    private PagingSource.LoadResult toPage(ResponsePaginate paginate) {
        // With no previous key, paging only appends, and a null next number ends it.
        // Integer.MIN_VALUE leaves both item counts undefined.
        return new PagingSource.LoadResult.Page(paginate.getResults(), null, paginate.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
