/*
 * Paging source for rafs: it fetches a page from RafApi using the sort order and content type,
 * then maps the response to a Page and any error to a LoadResult.Error. Results are observed on
 * the main thread.
 */
package app.raf;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.sylera.raf.data.model.ResponsePaginate;

import app.api.RafApi;
import app.ui.base.PageIndexResolver;

public class PageFetcher extends PageIndexResolver {

    private final int contentType, sortOrder;

    PageFetcher(RafApi source, int contentType, int sortOrder) {
        super(source);
        this.contentType = contentType;
        this.sortOrder = sortOrder;
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {
        // The first load has a null key, which orDefault turns into a page index.
        int pageIndex = orDefault((Integer) params.getKey());
        return getSource().getRafs(sortOrder, contentType, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::toPageResult).onErrorReturn(PagingSource.LoadResult.Error::new);
    }

    private PagingSource.LoadResult toPageResult(ResponsePaginate response) {
        // Prev key is null, so paging only moves forward, and next key is the response's next
        // number. Integer.MIN_VALUE is the paging library's marker for an unknown count of items
        // before and after.
        return new PagingSource.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
