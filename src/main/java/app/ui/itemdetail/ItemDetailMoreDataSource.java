/*
 * Maps a Paging load request to one of three RafApi user-list calls and wraps the response as a
 * forward-only Page, or as an Error result.
 */
package app.ui.itemdetail;

import androidx.paging.PagingSource;
import app.api.RafApi;

import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads pages of users for an item on a background scheduler.
 */

public class ItemDetailMoreDataSource extends PageIndexResolver {

    private final int page;
    private final int type;
    private final int itemId;

    ItemDetailMoreDataSource(RafApi dispatcher, int type, int page, int itemId) {
        super(dispatcher);
        this.page = page;
        this.type = type;
        this.itemId = itemId;
    }

    private Single<ResponsePaginate<com.sylera.raf.data.model.base.BaseUser>> fetchPage(int type, int page, int itemId, int pageIndex) {
        // Types 10 and 11 ask getItemUsers for the "ed" and "will" lists, and any other type reads
        // the favorite users.
        if (type == 10) {
            return getSource().getItemUsers("ed", page, itemId, pageIndex);
        } else if (type == 11){
            return getSource().getItemUsers("will", page, itemId, pageIndex);
        } else {
            return getSource().getFavoriteUsers(page, itemId, pageIndex);
        }
    }

    private PagingSource.LoadResult toPagingResult(ResponsePaginate response) {
        // prevKey is null, so paging only moves forward. The next key comes from the response, and
        // Integer.MIN_VALUE is Paging's marker for an unknown number of items before and after the
        // page.
        return new PagingSource.LoadResult.Page(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {
        // The first load has a null key, and orDefault from the base class turns it into a page
        // index.
        int pageIndex = orDefault((Integer) params.getKey());
        return fetchPage(type, page, itemId, pageIndex)
                .subscribeOn(Schedulers.io())
                .map(response -> toPagingResult((ResponsePaginate) response))
                .onErrorReturn(e -> new PagingSource.LoadResult.Error((Throwable) e));
    }
}
