/*
 * Loads pages of users for the follow screens as the Paging library's RxJava source. loadSingle
 * picks an API call from contentType and runs it on the io scheduler. A response becomes a
 * forward-only page, and any error becomes an Error result after its HTTP status code is passed to
 * the ErrorListener.
 */
package app.follow;

import androidx.paging.PagingSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.PageIndexResolver;
import app.api.RafApi;
import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.ResponsePaginate;

public class FollowDataSource extends PageIndexResolver {

    private final int contentId;

    private final int contentType;

    private final ErrorListener errorHandler;

    FollowDataSource(RafApi api, int contentId, int contentType, ErrorListener errorHandler) {
        super(api);
        this.contentId = contentId;
        this.contentType = contentType;
        this.errorHandler = errorHandler;
    }


    /**
     * contentType 1 calls getUsersYouDontFollow and ignores contentId; 2 and 3 call getFollowers
     * and getFollowing for contentId; 4 and 5 both call getLikeUsers, with a second argument of 1
     * or 4. Any other value throws here, while the chain is still being built, so onErrorReturn
     * never sees it.
     */
    private Single fetchPage(int page) {
        if (contentType == 2) {
            return getSource().getFollowers(contentId, page);
        } else if (contentType == 3) {
            return getSource().getFollowing(contentId, page);
        } else if (contentType == 1) {
            return getSource().getUsersYouDontFollow(page);
        } else if (contentType == 4) {
            return getSource().getLikeUsers(contentId, 1, page);
        } else if (contentType == 5) {
            return getSource().getLikeUsers(contentId, 4, page);
        } else {
            throw new RuntimeException("ContentType is not valid for FollowDataSource");
        }
    }


    private PagingSource.LoadResult toErrorResult(Throwable throwable) {
        int code = ApiErrorHandler.getHttpStatusCode(throwable);
        errorHandler.onLoadError(code);
        return new PagingSource.LoadResult.Error(throwable);
    }

    private PagingSource.LoadResult toSuccessResult(ResponsePaginate paginate) {
        // prevKey is null, so nothing loads before the first page; Integer.MIN_VALUE is Paging's
        // undefined count for the items before and after the page.
        return new PagingSource.LoadResult.Page(paginate.getResults(),
                null, paginate.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams loadParams) {
        return fetchPage(orDefault((Integer) loadParams.getKey()))
                .subscribeOn(Schedulers.io())
                .map(value -> (toSuccessResult((ResponsePaginate) value)))
                .onErrorReturn(value -> (toErrorResult((Throwable) value)));
    }
}
