/*
 * Rx paging source using the API service passed in; its page keys are integers, and orDefault maps
 * a missing key to page 1.
 */
package app.ui.base;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;
import app.api.RafApi;

public abstract class PageIndexResolver extends RxPagingSource {
    private final RafApi source;

    public PageIndexResolver(RafApi source) {
        this.source = source;
    }

    public RafApi getSource() {
        return this.source;
    }

    public int orDefault(Integer nextKey) {
        return nextKey != null ? nextKey : 1;
    }

    // Derives the refresh key from the page closest to the anchor position
    @Override
    public Integer getRefreshKey(PagingState state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        } else {
            PagingSource.LoadResult.Page page = state.closestPageToPosition(anchorPosition);
            if (page == null) {
                return null;
            } else {
                Integer prevKey = (Integer) page.getPrevKey();
                if (prevKey != null) {
                    // An anchor page whose previous key is 2 is page 3, so the refresh restarts
                    // there.
                    return prevKey + 1;
                } else {
                    Integer nextKey = (Integer) page.getNextKey();
                    // For the first page, with no previous key and a next key of 2, this gives 1.
                    // With neither key the result is null, and Paging falls back to its initial
                    // key.
                    return nextKey != null ? nextKey - 1 : null;
                }
            }
        }
    }
}
