/*
 * Loads one page of suggested users for paging: reads the page key, fetches on the io scheduler
 * and turns the response into a page result.
 */
package app.tutorial.follow;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

public class UserPageLoader extends PageIndexResolver {
    UserPageLoader(RafApi source) {
        super(source);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams loadParams) {
        // The key is null on the first load, and orDefault supplies the page number then.
        int pageNumber = orDefault((Integer) loadParams.getKey());
        return getSource()
                .getSuggestedUsers(pageNumber)
                .subscribeOn(Schedulers.io())
                .map(response -> toPage((ResponsePaginate) response))
                .onErrorReturn(error -> new PagingSource.LoadResult.Error((Throwable) error));
    }


    private PagingSource.LoadResult toPage(ResponsePaginate response) {
        // A null previous key stops backward loading, and the response's next number becomes the
        // next key. Integer.MIN_VALUE is Paging's COUNT_UNDEFINED for the items before and after.
        return new PagingSource.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE ,Integer.MIN_VALUE);
    }
}
