package app.post;

import androidx.paging.PagingSource;

import app.api.RafApi;
import app.ui.util.BindingComponent;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.post.ResponsePost;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class PostPageSource extends PageIndexResolver {

    private final int pageSize;
    private final String feedType;

    /**
     * The int feed type is stored as the type key BindingComponent gives it, which the request sends.
     */
    PostPageSource(RafApi api, int pageSize, int feedType) {
        super(api);
        this.pageSize = pageSize;
        this.feedType = BindingComponent.toTypeKey(feedType);
    }

    private PagingSource.LoadResult toPageResult(ResponsePost data) {
        // item counts before and after the page are left undefined
        return new PagingSource.LoadResult.Page(data.getResults(), null, data.getNextNumber(), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public Single loadSingle(PagingSource.LoadParams params) {
        // A missing key, as on the first load or a refresh, is resolved by orDefault.
        int page = orDefault((Integer) params.getKey());
        return getSource().getComments(feedType, pageSize, page).subscribeOn(Schedulers.io()).map((data) -> toPageResult((ResponsePost) data)).onErrorReturn((e) -> new PagingSource.LoadResult.Error((Throwable) e));
    }
}
