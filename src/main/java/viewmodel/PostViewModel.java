package viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.z_2;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponsePost;

/**
 * Paged post list for one item and category, which also exposes the message count and the viewer's
 * premium flag from each response.
 */
public class PostViewModel extends PostActionController {

    private String itemId;
    private String category;
    private final z_2<Integer> messageCount;
    private final z_2<Boolean> viewerHasPremium;

    public PostViewModel(String item, String category) {
        this.itemId = item;
        this.category = category;
        messageCount = new z_2<>();
        viewerHasPremium = new z_2<>();
        // The first page is requested as soon as the model is built.
        this.loadPosts(1, false);
    }

    /**
     * Calls made while a load is in flight are dropped rather than queued, so only one page
     * request runs at a time.
     */
    synchronized void loadPosts(int page, boolean refresh) {
        if (getLoadState().e() == LoadState.LOADING) {
            return;
        }
        getDisposables().add(getApi().fetchPosts(itemId, category, page).workOn(Schedulers.io()).deliverOn(AndroidSchedulers.mainThread()).attach(new ApiErrorHandler<ResponsePost>() {
            @Override
            protected void handleSuccess(ResponsePost responsePost) {
                handleResponse(responsePost);
            }

            protected void handleResponse(ResponsePost responsePost) {
                // Progress and refreshing state are touched only for the first page; later pages
                // just append.
                if (page == 1) {
                    if(refresh) getRefreshing().k(true);
                    getProgress().k(LoadState.SUCCESS);
                }
                messageCount.k(responsePost.getMessageCount());
                viewerHasPremium.k(responsePost.getViewerHasPremium());
                setHasNext(responsePost.getNext() != null);
                getData().k(responsePost.getResults());
                // NO_DATA is reported only when the first page is empty; an empty later page still
                // counts as SUCCESS.
                if (responsePost.getResults().size() == 0 && page == 1) {
                    getLoadState().k(LoadState.NO_DATA);
                } else {
                    getLoadState().k(LoadState.SUCCESS);
                }
            }

            private void retry(int page, boolean refresh) {
                loadPosts(page, refresh);
            }

            @Override
            public void onError(Throwable e) {
                getLoadState().k(LoadState.ERROR);
                getProgress().m(LoadState.ERROR);
                // The retry reuses the same page and refresh flag.
                trackRequest(() -> retry(page, refresh));
                super.onError(e);
            }
        }));
        // LOADING is set after the request is attached, inside the same synchronized call, so the
        // guard above sees it for any later call.
        getLoadState().k(LoadState.LOADING);
    }

    public z_2<Integer> getMessageCount() {
        return messageCount;
    }

    public z_2<Boolean> getViewerHasPremium() {
        return viewerHasPremium;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public static class Factory implements V_2.b_2 {

        private final String itemId;
        private final String category;

        Factory(String itemId, String category) {
            this.itemId = itemId;
            this.category = category;
        }

        /**
         * Always builds a PostViewModel, whatever class is requested.
         */
        @Override
        public S_2 a(Class cls) {
            return new PostViewModel(itemId, category);
        }

        @Override
        public S_2 create(Class cls, CreationExtras extras) {
            return ViewModelProvider.Factory.super.create(cls, extras);
        }
    }

}
