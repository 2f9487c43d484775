/*
 * Backs the wish form. Observable fields hold the entered name, author, year, publisher and
 * overview, and canSubmit tracks whether the name is non-blank. onSubmit collects these fields,
 * plus the type from the owning WishHost, into a JSON body. postWish sends it on an IO thread,
 * then on the main thread shows the server's message, clears the form and resets the loading and
 * submit flags.
 */
package app.wish;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.ui.base.BaseViewModel;
import app.network.ApiErrorHandler;
import app.ui.util.MessageUtils;

import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WishViewModel extends BaseViewModel{

    private final ObservableField name=new ObservableField();
    private final ObservableField author=new ObservableField();
    private final ObservableField year=new ObservableField();
    private final ObservableField publisher=new ObservableField();
    private final ObservableField overview=new ObservableField();
    private final ObservableBoolean loading=new ObservableBoolean(false);
    private final ObservableBoolean canSubmit=new ObservableBoolean(false);

    public ObservableField getPublisher() {
        return publisher;
    }

    public ObservableField getYear() {
        return year;
    }

    /**
     * Reads the bound name field rather than the editable; a null name leaves canSubmit unchanged,
     * while a name of only spaces makes it false.
     */
    public void onNameChanged(Editable editable){
        String temp=(String) name.get();
        if (temp!=null) {
            canSubmit.set(!temp.trim().isEmpty());
        }
    }

    private void postWish(final View v, RequestBody body){
        // Set before the request so the form can show progress; both the success and error paths
        // reset it to false.
        loading.set(true);
        // The request runs on an IO thread and results arrive on the main thread, where the
        // observable fields are updated; the subscription is added to the view model's
        // disposables.
        getDisposables().add((Disposable)getDispatcher().addWish(body).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResponse((ResponseBody)result);
                    }

                    protected void handleResponse(ResponseBody responseBody) {
                        loading.set(false);
                        canSubmit.set(false);
                        try {
                            // Expects a JSON object whose message entry is a string; a read or
                            // parse failure is only printed, and the form is still cleared below.
                            JSONObject jsonObject=new JSONObject(responseBody.string());
                            String message=(String) jsonObject.get("message");
                            MessageUtils.show(v,message,0);
                        }catch (IOException|JSONException e){
                            e.printStackTrace();
                        }
                        name.set("");
                        author.set("");
                        year.set("");
                        publisher.set("");
                        overview.set("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the entered values stay in place for another attempt; only
                        // the flags are reset.
                        super.onError(e);
                        loading.set(false);
                        canSubmit.set(false);
                    }
                })

        );
    }

    public ObservableField getAuthor() {
        return author;
    }

    public ObservableBoolean getCanSubmit() {
        return canSubmit;
    }

    public ObservableField getName() {
        return name;
    }

    public ObservableBoolean getLoading3() {
        return loading;
    }

    public ObservableField getOverview() {
        return overview;
    }

    public void onSubmit(View v){
        ((WishHost)getOwner()).onBackPressed();
        String name=(String) getName().get();
        String type=((WishHost) getOwner()).getWishType();
        String author=(String) getAuthor().get();
        String year=(String) getYear().get();
        String overview=(String) getOverview().get();
        String publisher=(String) getPublisher().get();
        // No type was chosen; getWishType has already flagged the spinner, so nothing is sent.
        if (type==null){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try{
            // With org.json, putting a null value removes the key, so unset fields such as a
            // missing year are left out of the body.
            jsonObject.put("name",name);
            jsonObject.put("type",type);
            jsonObject.put("author",author);
            jsonObject.put("year",year);
            jsonObject.put("publisher",publisher);
            jsonObject.put("overview",overview);
        }catch (JSONException e){
            e.printStackTrace();
        }
      RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        postWish(v,body);
    }
}
