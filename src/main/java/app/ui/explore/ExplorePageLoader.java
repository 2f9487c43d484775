/*
 * Paging source for explore items: each load fetches one page from getExploreItems on the io
 * scheduler and maps it to a Page, or maps any error to an Error result.
 */
package app.ui.explore;

import androidx.paging.PagingSource;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;
import app.ui.util.BindingComponent;

import com.sylera.raf.data.model.ResponsePaginate;

import java.util.HashMap;

import io.reactivex.Single;

public class ExplorePageLoader extends PageIndexResolver {

    private final int page;
    private final HashMap options;
    private final String query;

    /**
     * The page argument receives ExploreViewModel's exploreId, and item receives its exploreType,
     * which BindingComponent.toTypeKey turns into a query key.
     */
    ExplorePageLoader(RafApi source, int page, int item, HashMap options) {
        super(source);
        this.page = page;
        this.options = options;
        this.query = BindingComponent.toTypeKey(item);
    }

    /**
     * prevKey is null, so paging only goes forward; Integer.MIN_VALUE is the library's undefined
     * count for items before and after.
     */
    private PagingSource.LoadResult toPageResult(ResponsePaginate data) {
        return new PagingSource.LoadResult.Page(data.getResults(), null, data.getNextNumber(),
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {

        final int nextPage = orDefault((Integer) params.getKey());
        return getSource().getExploreItems(query, page, options, nextPage)
                .subscribeOn(Schedulers.io())
                .map(data -> toPageResult((ResponsePaginate) data))
                .onErrorReturn(e -> new PagingSource.LoadResult.Error((Throwable) e));

    }
}
