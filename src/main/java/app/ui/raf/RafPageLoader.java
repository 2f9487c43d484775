/*
 * Paging source for one id: each load resolves the page key, fetches that page from getRafItems on
 * the io scheduler and maps it to a Page, or maps any error to an Error result.
 */
package app.ui.raf;

import androidx.paging.PagingSource;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

import java.util.HashMap;

import io.reactivex.Single;

public class RafPageLoader extends PageIndexResolver {

    private final int id;
    private final HashMap options;

    RafPageLoader(RafApi source, int id, HashMap options) {
        super(source);
        this.id = id;
        this.options = options;
    }

    /**
     * prevKey is null, so loading only goes forward; Integer.MIN_VALUE marks the item counts
     * before and after as undefined.
     */
    private PagingSource.LoadResult toPageResult(ResponsePaginate data) {
        return new PagingSource.LoadResult.Page(data.getResults(), null, data.getNextNumber(),
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {

        final int nextPage = orDefault((Integer) params.getKey());
        return getSource().getRafItems(id, (HashMap<String, String>) options, nextPage)
                .subscribeOn(Schedulers.io())
                .map(this::toPageResult)
                .onErrorReturn(PagingSource.LoadResult.Error::new);

    }
}
