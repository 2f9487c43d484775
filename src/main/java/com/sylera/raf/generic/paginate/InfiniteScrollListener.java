/*
 * Asks for the next page when a RecyclerView scrolls close to its end. Each scroll reads the last
 * visible position from whichever layout manager is attached. A request is made once the item
 * count has grown since the previous request and the end is within three items, provided the
 * callback reports no load in progress and more pages. reset() returns to page 1 for a fresh list.
 */
package com.sylera.raf.generic.paginate;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final int startingPageIndex = 1;
    private final RecyclerView.LayoutManager layoutManager;
    public final int visibleThreshold = 3;
    /**
     * Starts at 1, so the first request is for page 2.
     */
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private final PaginateCallbacks callback;

    public InfiniteScrollListener(RecyclerView recyclerView, PaginateCallbacks callback) {
        // The layout manager is captured once, so it must be attached before this listener is
        // built.
        layoutManager = recyclerView.getLayoutManager();
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // With another kind of layout manager this stays 0, so a load fires only when the list
        // holds two items or fewer.
        int lastVisibleItem = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItem = findMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // The guard clears only when the count grows; a page that adds no items blocks further
        // requests until reset().
        if (loading) {
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        // Example: 20 items with last visible index 18 gives 18 + 3 = 21 > 20, so page 2 is
        // requested.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount && !callback.isLoading() && callback.hasMorePages()) {
            currentPage++;
            callback.loadNextPage(currentPage);
            loading = true;
        }
    }

    /**
     * Takes the largest position across the staggered spans; an empty array gives 0.
     */
    public int findMaxPosition(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }

    public void reset() {
        currentPage = 1;
        previousTotalItemCount = 0;
        loading = true;
    }
}
