/*
 * Loads one page of filtered items per request. The page number comes from the load key, and the
 * API call runs on the io scheduler. Each response becomes a paging Page, or a LoadResult.Error on
 * failure.
 */
package app.filter2;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.PageIndexResolver;

import app.api.RafApi;

import com.sylera.raf.data.model.ResponsePaginate;

import app.ui.util.BindingComponent;

import java.util.HashMap;

public class PaginatedItemLoader extends PageIndexResolver {
   private final String filterKey;
   private final HashMap filters;

   public PaginatedItemLoader(RafApi api, int type, HashMap filters) {
      super(api);
      this.filterKey = BindingComponent.getApiPath(type);
      this.filters = filters;
   }

   private PagingSource.LoadResult toResult(ResponsePaginate paginate) {
      // A null prev key means no pages load before the first, and Integer.MIN_VALUE leaves the
      // item counts before and after undefined.
      return new PagingSource.LoadResult.Page(paginate.getResults(), (Object)null, paginate.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
   }

   @Override
   public Single loadSingle(PagingSource.LoadParams params) {
      int page = this.orDefault((Integer)params.getKey());
      return this.getSource().getBaseItems(this.filterKey, this.filters, page).subscribeOn(Schedulers.io()).map(paginate -> this.toResult((ResponsePaginate)paginate)).onErrorReturn(error -> new PagingSource.LoadResult.Error((Throwable)error));
   }
}
