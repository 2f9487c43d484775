package app.tutorial.follow;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.ViewModelKt;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;
import paging.rx.PagingRx;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TutorialViewModel extends BaseViewModel {
    private final v5.e_2 pager;
    private final O5.a_2 toggleSubject;
    /**
     * Ids waiting for the next flush. A second toggle of the same id removes it, so taps on 5, 7,
     * 5 send only 7.
     */
    private final ArrayList pendingIds;


    public TutorialViewModel() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        pager = PagingRx.b(createPagerConfig());
        // Cached in the view model scope, so loaded pages outlive the fragment's view.
        PagingRx.cachedIn(pager, scope);
        toggleSubject = O5.a_2.x();
        pendingIds = new ArrayList();

        // Pending ids are sent once toggling has paused for 400 ms
        toggleSubject.i(userId -> toggleSelection((Integer) userId))
                .f(400, TimeUnit.MILLISECONDS)
                .d(new ApiErrorHandler() {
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
     * Starts one followUser request per queued id and ignores each result. The queue is cleared as
     * soon as the requests are started, not when they finish.
     */
    private synchronized void flushPending(){
        for (Integer userId : (ArrayList<Integer>)pendingIds) {
            ApiClient.getAuthService()
                    .followUser(userId)
                    .r(Schedulers.io())
                    .d(new ApiErrorHandler() {
                        @Override
                        protected void handleSuccess(Object response) {
                            handleResponse((A6.K_2) response);
                        }

                        protected void handleResponse(A6.K_2 response) {}
                    });
        }
        pendingIds.clear();
    }

    private PagingSource createPageLoader() {
        return new UserPageLoader(getDispatcher());
    }

    /**
     * Always returns true. Returning false would drop the emission before the debounce.
     */
    private boolean toggleSelection(Integer userId) {
        if (!pendingIds.contains(userId)) {
            pendingIds.add(userId);
        } else {
            pendingIds.remove(userId);
        }
        return true;
    }

    public void toggleUser(int userId) {
        toggleSubject.c(userId);
    }

    public v5.e_2 getPager() {
        return pager;
    }

    public Pager createPagerConfig() {
        // 20 items per page.
        return new Pager(new PagingConfig(20, 1), this::createPageLoader);
    }
}
