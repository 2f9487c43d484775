/*
 * Builds a JSON body with the item's id under "item_id" and the chosen status under "state", then
 * posts it through the authenticated service on an IO thread and observes the reply on the main
 * thread. Nothing is returned to the caller, and a successful reply is ignored.
 */
package app.ui.util;

import com.sylera.raf.data.model.base.Item;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sends the status a list card gave an item ("will", "ing", "ed", "half") to the user's shelves.
 * The card has already shown it.
 */
public abstract class ItemStatusHelper {

    public static void update(Item item, String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", item.getId());
            json.put("state", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is not kept anywhere, so the caller cannot cancel the request once it
        // has started.
        ApiClient.getAuthService()
                .addDynamicRaf(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                    }
                });
    }
}
