/*
 * Supplies the paged stream of suggested users and batches follow toggles. The pager loads pages
 * of 20 with a prefetch distance of 1 through UserPageLoader. Each toggleUser call flips the id's
 * presence in pendingIds. After 400 ms without toggles, flushPending sends one followUser request
 * per pending id and clears the list. pendingIds is shared by the toggle filter and the flush, and
 * both methods are synchronized on this view model.
 */
package app.tutorial.follow;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import androidx.lifecycle.ViewModelKt;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import okhttp3.ResponseBody;

import kotlinx.coroutines.CoroutineScope;
import app.flow.FlowShare;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TutorialViewModel extends BaseViewModel {
    private final Flowable pager;
    private final PublishSubject toggleSubject;
    private final ArrayList pendingIds;


    public TutorialViewModel() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        pager = FlowShare.cachedFlow(createPagerConfig());
        FlowShare.shareIn(pager, scope);
        toggleSubject = PublishSubject.create();
        pendingIds = new ArrayList();

        // Pending ids are sent once toggling has paused for 400 ms
        toggleSubject.filter(userId -> toggleSelection((Integer) userId))
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribe(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object response) {
                        handleToggle((Integer) response);
                    }

                    protected void handleToggle(Integer response) {
                        flushPending();
                    }
                });
    }



    /**
     * Runs after the debounce; each request runs on the io scheduler, and responses are ignored.
     * Clearing after the loop means ids toggled during the flush wait for the next one.
     */
    private synchronized void flushPending(){
        for (Integer userId : (ArrayList<Integer>)pendingIds) {
            ApiClient.getAuthService()
                    .followUser(userId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiErrorHandler() {
                        @Override
                        protected void handleSuccess(Object response) {
                            handleResponse((ResponseBody) response);
                        }

                        protected void handleResponse(ResponseBody response) {}
                    });
        }
        pendingIds.clear();
    }

    private PagingSource createPageLoader() {
        return new UserPageLoader(getDispatcher());
    }

    /**
     * Always returns true; the filter is used only for this side effect. Example: toggling id 7
     * twice within 400 ms adds and then removes it, so the flush sends nothing for 7.
     */
    private synchronized boolean toggleSelection(Integer userId) {
        if (!pendingIds.contains(userId)) {
            pendingIds.add(userId);
        } else {
            pendingIds.remove(userId);
        }
        return true;
    }

    public void toggleUser(int userId) {
        toggleSubject.onNext(userId);
    }

    public Flowable getPager() {
        return pager;
    }

    public Pager createPagerConfig() {
        // Page size 20 and prefetch distance 1; each new PagingSource is built by
        // createPageLoader.
        return new Pager(new PagingConfig(20, 1), this::createPageLoader);
    }
}
