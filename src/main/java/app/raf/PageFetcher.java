package app.raf;

import com.sylera.raf.data.model.ResponsePaginate;

import app.api.RafApi;
import app.reactive.RxSingle;
import app.schedulers.Schedulers;
import app.ui.base.PageIndexResolver;
import paging.state.PagingLoadTypes;

/**
 * Loads one page of rafs per request. Failures become LoadResult.Error instead of ending the
 * stream.
 */
public class PageFetcher extends PageIndexResolver {

    private final int contentType, sortOrder;

    PageFetcher(RafApi source, int contentType, int sortOrder) {
        super(source);
        this.contentType = contentType;
        this.sortOrder = sortOrder;
    }

    @Override
    public RxSingle createSingle(PagingLoadTypes.LoadParams params) {
        // orDefault maps a missing key to a page index.
        int pageIndex = orDefault((Integer) params.getKey());
        return getSource().getRafs(sortOrder, contentType, pageIndex)
                .observeOn(Schedulers.main())
                .map(this::toPageResult).onErrorReturn(PagingLoadTypes.LoadResult.Error::new);
    }

    private PagingLoadTypes.LoadResult toPageResult(ResponsePaginate response) {
        // A null previous key stops loading backwards. The next key comes from the response.
        return new PagingLoadTypes.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
