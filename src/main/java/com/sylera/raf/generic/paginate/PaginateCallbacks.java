/*
 * Lets InfiniteScrollListener request pages and query the loading state.
 */
package com.sylera.raf.generic.paginate;

public interface PaginateCallbacks {

    void loadNextPage(int numberOfItems);

    boolean isLoading();

    boolean hasMorePages();
}
