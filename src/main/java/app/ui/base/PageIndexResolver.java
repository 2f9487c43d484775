package app.ui.base;

import app.api.RafApi;

import flow.PageSource;

import paging.PageState;
import paging.state.PagingLoadTypes;

public abstract class PageIndexResolver extends PageSource {
    private final RafApi source;

    public PageIndexResolver(RafApi source) {
        this.source = source;
    }

    public RafApi getSource() {
        return this.source;
    }

    public int orDefault(Integer nextKey) {
        // A missing key means page 1.
        return nextKey != null ? nextKey : 1;
    }

    // Derives the refresh key from the page closest to the anchor position
    @Override
    public Integer getRefreshKey(PageState state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        } else {
            PagingLoadTypes.LoadResult.Page page = state.closestPageToPosition(anchorPosition);
            if (page == null) {
                return null;
            } else {
                // Keys must be Integer or the casts throw. If the closest page has prevKey 3, its
                // own key is 4; with no prevKey but nextKey 2, it is 1; with neither, the result
                // is null.
                Integer prevKey = (Integer) page.getPrevKey();
                if (prevKey != null) {
                    return prevKey + 1;
                } else {
                    Integer nextKey = (Integer) page.getNextKey();
                    return nextKey != null ? nextKey - 1 : null;
                }
            }
        }
    }
}
