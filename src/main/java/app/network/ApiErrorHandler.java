/*
 * An abstract RxJava observer for API calls that passes each emitted item to handleSuccess, which
 * subclasses implement. On error it shows a localized not-found message for HTTP 404 responses and
 * only logs socket and I/O failures; every other error is dropped silently. The helpers pull a
 * status code or the JSON "error_description" field out of a failed HTTP response for subclasses
 * to use.
 */
package app.network;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.resources2.ThemeIds;

import app.ui.util.MessageUtils;

import app.core.AppGraph;

public abstract class ApiErrorHandler<T> extends DisposableObserver<T> {

    private static final String TAG = "a";


    @Override
    public void onNext(T data) {
        handleSuccess(data);
    }

    @Override
    public void onComplete() {
    }


    protected abstract void handleSuccess(T data);


    @Override
    public void onError(Throwable e) {

        if (e instanceof HttpException) {

            Response<?> resp = ((HttpException) e).response();

            // Other HTTP status codes, and an HttpException with no response, show no message
            // here.
            if (resp != null && resp.code() == 404) {
                MessageUtils.show(AppGraph.getInstance().getContext(), AppGraph.getInstance().getContext().getString(ThemeIds.notFoundMessage));
            }

        } else if (e instanceof SocketTimeoutException) {
            // The two socket checks must come before the IOException branch, because both
            // exception types are IOExceptions and would otherwise be logged under that general
            // tag.
            Log.d(TAG, "SocketTimeoutException");
        } else if (e instanceof SocketException) {
            Log.d(TAG, "SocketException");
        } else if (e instanceof IOException) {
            Log.d(TAG, "IOException");
        }

    }

    /**
     * Yields 0 for any non-HTTP error or an HttpException without a response; an HTTP 401 failure,
     * for example, returns 401.
     */
    public static int getHttpStatusCode(Throwable t) {
        int statusCode = 0;
        if (t instanceof HttpException) {

            HttpException e = (HttpException) t;
            Response<?> resp = e.response();
            if (resp != null)
                statusCode = resp.code();

        }

        return statusCode;
    }

    protected String parseErrorDescription(ResponseBody responseBody) {
        if (responseBody != null) {
            try {

                // A missing key, a non-JSON body or a read failure all end in the catch and return
                // null.
                return new JSONObject(responseBody.string()).getString("error_description");
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    protected void showErrorMessage(Throwable t, View vw) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            Response<?> r = e.response();
            if (r != null && r.errorBody() != null) {
                try {
                    String errorBodyString = r.errorBody().string();

                    JSONObject jsonObject = new JSONObject(errorBodyString);

                    // When the JSON has no "error_description", the localized fallback text is
                    // shown; an unreadable or non-JSON body shows nothing and only prints the
                    // stack trace.
                    MessageUtils.show(vw, jsonObject.optString("error_description", vw.getContext().getString(ThemeIds.errorFallbackMessage)));

                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    protected String getErrorDescription(Throwable t) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            Response<?> r = e.response();
            if (r != null && r.errorBody() != null) {
                try {
                    ResponseBody b = r.errorBody();
                    String errorBodyString = b.string();

                    JSONObject jsonObject = new JSONObject(errorBodyString);
                    // Checking has() first returns null for a missing key instead of throwing and
                    // printing a stack trace.
                    return jsonObject.has("error_description")?jsonObject.getString("error_description"):null;
                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }


}
