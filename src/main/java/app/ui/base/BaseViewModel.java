/*
 * Base view model holding an observable loading flag, an Rx subscription container and the
 * authenticated API service, all released in onCleared.
 */
package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

import app.api.RafApi;

import app.network.ApiClient;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Starts true, so a screen reads as loading until setLoading(false) arrives.
     */
    private final MutableLiveData loading = new MutableLiveData(true);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RafApi dispatcher = ApiClient.getAuthService();
    /**
     * Held weakly; getOwner needs setOwner to have been called and returns null once the owner is
     * collected.
     */
    private WeakReference owner;

    public BaseViewModel() {
    }

    @Override
    protected void onCleared() {
        this.disposables.dispose();
        this.dispatcher = null;
        super.onCleared();
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public Object getOwner() {
        return this.owner.get();
    }

    public void setOwner(Object owner) {
        this.owner = new WeakReference(owner);
    }

    public MutableLiveData getLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        // postValue hands the change to the main thread, so this can be called from any thread,
        // and getValue may still show the old value right after.
        this.loading.postValue(loading);
    }

    public RafApi getDispatcher() {
        return this.dispatcher;
    }
}
