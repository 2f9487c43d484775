/*
 * Paging source that loads one page of explore results for a type key from the API, subscribing on
 * the io scheduler. Each response first hands its categories to the listener and then becomes a
 * page whose next key is the response's next number. A failure becomes an error load result
 * instead of an error signal on the Single.
 */
package raf.explore;

import androidx.paging.PagingSource;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;

import app.ui.base.PageIndexResolver;

import app.ui.util.BindingComponent;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.ResponseExplore;

import java.util.List;

import io.reactivex.Single;

public class ExploreFetcher extends PageIndexResolver {
    private final String locale;
    private final ExploreListener listener;
    ExploreFetcher(RafApi api, int type, ExploreListener listener) {
        super(api);
        this.listener = listener;
        locale = BindingComponent.toTypeKey(type);
    }

    private PagingSource.LoadResult mapResponse(ResponseExplore response) {
        listener.onResultsReceived(response.getCategories());
        // The previous key is null, so paging only moves forward; the two Integer.MIN_VALUE
        // arguments are the paging library's marker for unknown item counts before and after the
        // page.
        return new PagingSource.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE,
                Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {
        int page = orDefault((Integer) params.getKey());
        return getSource().getExplore(locale,page)
                .subscribeOn(Schedulers.io())
                .map(this::mapResponse)
                .onErrorReturn(PagingSource.LoadResult.Error::new);
    }

    interface ExploreListener {
        void onResultsReceived(List<Category> categories);
    }
}
