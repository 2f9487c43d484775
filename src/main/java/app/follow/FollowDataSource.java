package app.follow;

import app.ui.base.PageIndexResolver;
import app.ui.util.ErrorCallback;
import app.api.RafApi;
import app.network.ApiErrorHandler;
import app.rx.RxSingle;
import app.rx.RxSchedulers;

import com.sylera.raf.data.model.ResponsePaginate;

import paging.state.PagingLoadTypes;

/**
 * Loads pages of users for one content id. The content type selects which API list is fetched.
 */
public class FollowDataSource extends PageIndexResolver {

    private final int contentId;

    private final int contentType;

    private final ErrorCallback errorHandler;

    FollowDataSource(RafApi api, int contentId, int contentType, ErrorCallback errorHandler) {
        super(api);
        this.contentId = contentId;
        this.contentType = contentType;
        this.errorHandler = errorHandler;
    }


    /**
     * Only types 1 to 5 are accepted, and type 1 ignores contentId. Any other type throws on the
     * first load.
     */
    private RxSingle fetchPage(int page) {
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


    /**
     * Reports the status code to the error callback before passing the error to paging, so the
     * screen can react to specific codes.
     */
    private PagingLoadTypes.LoadResult toErrorResult(Throwable throwable) {
        int code = ApiErrorHandler.getHttpStatusCode(throwable);
        errorHandler.onError(code);
        return new PagingLoadTypes.LoadResult.Error(throwable);
    }

    private PagingLoadTypes.LoadResult toSuccessResult(ResponsePaginate paginate) {
        // There is no previous key, so the list only pages forward. The next key is taken from the
        // response.
        return new PagingLoadTypes.LoadResult.Page(paginate.getResults(),
                null, paginate.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public RxSingle load(PagingLoadTypes.LoadParams loadParams) {
        // Failures become an Error result rather than terminating the stream, which lets paging
        // offer a retry.
        return fetchPage(orDefault((Integer) loadParams.getKey()))
                .subscribeOn(RxSchedulers.io())
                .map(value -> (toSuccessResult((ResponsePaginate) value)))
                .onErrorReturn(value -> (toErrorResult((Throwable) value)));
    }
}
