/*
 * Holds the goals state for one year: a shared paging stream of goal pages, LiveData for the
 * summary goal, reachability and loading, and the calls that create or update a goal. Each page
 * source it creates reports the summed goal and load errors back here, and errors are forwarded to
 * the owner set by the screen, which must implement GoalActionListener. Goal changes switch
 * loading on, send the request on the io scheduler and switch it off on the main thread when the
 * request ends.
 */
package goal.ui;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Goal;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import androidx.paging.PagingSource;

import app.flow.FlowShare;

public class GoalsViewModel extends BaseViewModel implements GoalPageUseCase.PageCallback {

    /**
     * Starts true, so the premium bar stays hidden until a load error says otherwise.
     */
    private final MutableLiveData reachable = new MutableLiveData(true);
    private final MutableLiveData goalUpdates = new MutableLiveData();
    private final MutableLiveData loadingState = new MutableLiveData();

    private final int year;
    private final Flowable paginator;

    public GoalsViewModel(int year) {
        this.year = year;

        CoroutineScope viewModelCoroutineScope = ViewModelKt.getViewModelScope(this);
        Pager pager = createPager();
        // The flow is built once here and shared in the view-model scope, which ends when the view
        // model is cleared.
        paginator = FlowShare.cachedFlow(pager);
        FlowShare.shareIn(paginator, viewModelCoroutineScope);
    }

    private PagingSource createGoalSource() {
        // The year is passed as the source's owner id, and a new source is made on each call
        // because a Paging source cannot be reused after it is invalidated.
        return new GoalPageUseCase(getDispatcher(), year, this);
    }

    @Override
    public void onGoalLoaded(Goal goal) {
        // postValue lets this be called from a thread other than the main one.
        goalUpdates.postValue(goal);
    }

    @Override
    public void onLoadError(int code) {
        ((GoalActionListener) getOwner()).onLoadError(code);
    }

    public Flowable getPaginator() {
        return paginator;
    }

    public MutableLiveData getGoalUpdates() {
        return goalUpdates;
    }

    public MutableLiveData getReachable() {
        return reachable;
    }

    public MutableLiveData getLoadingState() {
        return loadingState;
    }

    public Pager createPager() {
        // Pages of 20 goals, with more loaded once access comes within 1 item of the edge of the
        // loaded data.
        return new Pager(new PagingConfig(20, 1), this::createGoalSource);
    }

    public int getYear() {
        return year;
    }

    public void notifyGoalClicked(View v, Goal goal, boolean selected) {
        ((GoalActionListener) getOwner()).onGoalClicked(v, goal, selected);
    }

    public void updateGoalStatus(Goal goal, RequestBody body, boolean selected) {
        // Loading is switched on before either request. A response or an error switches it off here.
        loadingState.setValue(true);

        // A selected flag of true creates the goal and false updates it; both send the same year
        // and body.
        if (selected) {
            RafApi source = getDispatcher();
            // observeOn the main thread is needed because doOnError and the handlers use setValue,
            // which works only on the main thread.
            Disposable actionCreated = (Disposable) source.createGoal(year, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> loadingState.setValue(false))
                    .subscribeWith(new ApiErrorHandler() {
                        @Override
                        protected void handleSuccess(Object o) {
                            handleBody((ResponseBody) o);
                        }

                        protected void handleBody(ResponseBody response) {
                            GoalsViewModel.this.loadingState.setValue(false);
                        }
                    });
            // Added to the view model's disposables so a pending request can be disposed together
            // with them.
            getDisposables().add(actionCreated);

        } else {

            RafApi source = getDispatcher();
            Disposable actionCreated = (Disposable) source.updateGoal(year, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> loadingState.setValue(false))
                    .subscribeWith(new ApiErrorHandler() {
                        @Override
                        protected void handleSuccess(Object o) {
                            handleBody((ResponseBody) o);
                        }

                        protected void handleBody(ResponseBody response) {
                            GoalsViewModel.this.loadingState.setValue(false);
                        }
                    });
            getDisposables().add(actionCreated);
        }
    }

    public static class GoalsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int year;

        GoalsViewModelFactory(int year) {
            this.year = year;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // modelClass is ignored; the factory returns a GoalsViewModel for its captured year.
            return new GoalsViewModel(year);
        }
    }

}
