/*
 * Paging source for one owner's goals: each load fetches a page on the io scheduler and turns it
 * into a Paging page, or into an error result after telling the callback the HTTP status. A
 * non-empty page is also summed into one totals Goal that the callback receives, so the summary is
 * reported once per loaded page.
 */
package goal.ui;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.network.ApiErrorHandler;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.Goal;
import com.sylera.raf.data.model.ResponsePaginate;

import java.util.List;

import androidx.paging.PagingSource;

public class GoalPageUseCase extends PageIndexResolver {
    private final int ownerId;
    private final PageCallback callback;

    public GoalPageUseCase(RafApi api, int ownerId, PageCallback callback) {
        super(api);
        this.ownerId = ownerId;
        this.callback = callback;
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {
        int loadKey = orDefault((Integer) params.getKey());
        return getSource().getGoals(ownerId, loadKey)
                .subscribeOn(Schedulers.io())
                .map(response -> toPageResult((ResponsePaginate) response))
                .onErrorReturn(error -> toErrorResult((Throwable) error));
    }

    private Goal aggregateGoals(ResponsePaginate paginate) {
        // Starts from a zeroed goal for this owner and adds each result's six counters, e.g.
        // totalMovie values of 3 and 5 give 8.
        Goal goal = new Goal(ownerId, 0);
        for (Goal g : (List<Goal>) paginate.getResults()) {
            goal.setTotalMovie(goal.getTotalMovie() + g.getTotalMovie());
            goal.setTotalSerie(goal.getTotalSerie() + g.getTotalSerie());
            goal.setTotalBook(goal.getTotalBook() + g.getTotalBook());
            goal.setMovieCount(goal.getMovieCount() + g.getMovieCount());
            goal.setSerieCount(goal.getSerieCount() + g.getSerieCount());
            goal.setBookCount(goal.getBookCount() + g.getBookCount());
        }
        return goal;
    }

    private PagingSource.LoadResult toErrorResult(Throwable t) {
        int code = ApiErrorHandler.getHttpStatusCode(t);
        callback.onLoadError(code);
        return new PagingSource.LoadResult.Error(t);
    }

    private PagingSource.LoadResult toPageResult(ResponsePaginate paged) {
        if (paged.getResults().size() > 0) {
            Goal goal = aggregateGoals(paged);
            callback.onGoalLoaded(goal);
        }

        // A null previous key means no page loads before this one; the next key comes from the
        // response, and Integer.MIN_VALUE leaves the counts of items before and after undefined.
        PagingSource.LoadResult.Page page = new PagingSource.LoadResult.Page(paged.getResults(), null, paged.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
        return page;
    }

    public interface PageCallback {
        void onGoalLoaded(Goal goal);

        void onLoadError(int code);
    }


}
