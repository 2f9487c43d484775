/*
 * Loads the Raf list and premium flag when the view model is constructed, exposes them to the
 * fragment as LiveData and an ObservableBoolean, and sends delete requests. Both requests run on
 * the IO scheduler and deliver on the main thread through ApiErrorHandler subscribers. The Factory
 * supplies the item id and type so the load can start from the constructor.
 */
package app.norvevik;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.ResponseRafForAdd;

import org.json.JSONException;
import org.json.JSONObject;

public class NorveVikViewModel extends BaseViewModel {

    private final int             itemId;
    private final int             itemType;
    private final MutableLiveData           results;
    private final ObservableBoolean           premium;

    public NorveVikViewModel(int itemId, int itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.results = new MutableLiveData();
        this.premium = new ObservableBoolean();

        // Loading starts here, so when ViewModelProvider returns an existing instance nothing is
        // reloaded.
        loadResults();
    }

    private void loadResults() {
        getDisposables().add((Disposable) getDispatcher().getMyRafs(itemId, itemType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object o) {
                        onSuccess((ResponseRafForAdd) o);
                    }

                    protected void onSuccess(ResponseRafForAdd response) {
                        // postValue delivers to observers on a later main-thread pass, after
                        // premium is set just below, so an observer reading premium sees the new
                        // value.
                        results.postValue(response.getResults());
                        premium.set(response.isPremium());

                        setLoading(false);
                    }
                }));
    }

    public ObservableBoolean getPremium() {
        return premium;
    }

    public MutableLiveData getResults() {
        return results;
    }

    /**
     * Ignores modelClass and always builds a NorveVikViewModel with the fragment's item id and type.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final int itemId;
        private final int itemType;

        Factory(int itemId, int itemType) {
            this.itemId = itemId;
            this.itemType = itemType;
        }

                @Override
                public ViewModel create (Class modelClass){
                    return new NorveVikViewModel(itemId, itemType);
                }
            }

            /**
             * Sends a JSON body holding only raf_id; the success handler ignores the response, and
             * the fragment has already dropped the row from the list.
             */
            public synchronized void removeRaf ( int rafId){
        JSONObject json = new JSONObject();
                try {
                    json.put("raf_id", rafId);
                } catch (JSONException e) {
                    e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                json.toString()
        );

        getDispatcher().deleteRaf(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object o) {
                        onSuccess((ResponseBody) o);
                    }

                    protected void onSuccess(ResponseBody response) {
                    }

                });
    }
}
