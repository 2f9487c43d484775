/*
 * Loads one page of base items for a category type through RafApi and turns the reply into a
 * Paging result. Loading happens on the io scheduler, and any error becomes an error result
 * instead of an error in the stream.
 */
package app.category;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;
import app.ui.util.BindingComponent;

import com.sylera.raf.data.model.ResponsePaginate;

import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;

import java.util.HashMap;

public class CategoryPageLoader extends PageIndexResolver {

    private final String typeKey;
    private final HashMap options;

    CategoryPageLoader(RafApi source, int type, HashMap options) {
        super(source);
        // The int type is turned into its API key once, at construction.
        this.typeKey = BindingComponent.toTypeKey(type);
        this.options = options;
    }

    @Override
    public Single loadSingle(LoadParams params) {
        // The key is null on a first load when no initial key is given, and orDefault maps it to a
        // page number.
        int pageToLoad = orDefault((Integer) params.getKey());

        return getSource().getBaseItems(typeKey, options, pageToLoad)
                .subscribeOn(Schedulers.io())
                .map(response -> toPageResult((ResponsePaginate) response))
                .onErrorReturn(error -> new LoadResult.Error((Throwable) error));
    }

    private LoadResult toPageResult(ResponsePaginate response) {
        // A null previous key turns off paging backwards; Integer.MIN_VALUE marks the item counts
        // before and after as unknown.
        return new LoadResult
                .Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
