/*
 * Loads wish pages from the API for Paging. The key in the load params is the page number, and
 * orDefault supplies one when the key is null, as on the first load. Each response becomes a Page
 * whose next key comes from the response. Any error becomes a LoadResult.Error, so the failure
 * shows as a load state instead of ending the stream.
 */
package app.wish2;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

public class WishPagingSource extends PageIndexResolver {
    public WishPagingSource(RafApi api) {
        super(api);
    }

    // No previous key; item counts before and after are left undefined.
    private PagingSource.LoadResult toLoadResult(ResponsePaginate paginate) {
        return new PagingSource.LoadResult.Page(paginate.getResults(), null, paginate.getNextNumber(), Integer.MIN_VALUE,
                Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams loadParams) {
        // The request runs on the io scheduler. onErrorReturn turns network failures into an error
        // result that a later retry can recover from.
        return getSource().getWishList(orDefault((Integer) loadParams.getKey())).subscribeOn(Schedulers.io()).map(paginate -> toLoadResult((ResponsePaginate) paginate)).onErrorReturn(error -> new PagingSource.LoadResult.Error((Throwable) error));
    }
}
