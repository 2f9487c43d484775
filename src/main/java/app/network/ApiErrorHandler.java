package app.network;

import Q6.K_2;

import K5.a_2;

import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.resources2.ThemeIds;

import app.ui.util.ContextMessages;
import app.ui.util.ViewMessages;

import app.core.AppGraph;

/**
 * Success goes to handleSuccess; of HTTP failures only a 404 shows a message, and other failures
 * are just logged or dropped.
 */
public abstract class ApiErrorHandler extends a_2 {

    private static final String TAG = "a";


    @Override
    public void c(Object data) {
        handleSuccess(data);
    }

    @Override
    public void a() {
    }


    protected abstract void handleSuccess(Object data);


    @Override
    public void onError(Throwable e) {

        // The socket checks must come before IOException, since both are IOException subclasses
        // and would otherwise land in that branch.
        if (e instanceof HttpException) {

            K_2 resp = ((HttpException) e).c();

            // Any HTTP status other than 404 is silently ignored here.
            if (resp != null && resp.b() == 404) {
                ContextMessages.show(AppGraph.getInstance().getContext(), AppGraph.getInstance().getContext().getString(ThemeIds.notFoundMessage));
            }

        } else if (e instanceof SocketTimeoutException) {
            Log.d(TAG, "SocketTimeoutException");
        } else if (e instanceof SocketException) {
            Log.d(TAG, "SocketException");
        } else if (e instanceof IOException) {
            Log.d(TAG, "IOException");
        }

    }

    /**
     * Returns 0 when t is not an HttpException or carries no response.
     */
    public static int getHttpStatusCode(Throwable t) {
        int statusCode = 0;
        if (t instanceof HttpException) {

            HttpException e = (HttpException) t;
            K_2 resp = e.c();
            if (resp != null)
                statusCode = resp.b();

        }

        return statusCode;
    }

    /**
     * Returns null for a null body, and when any exception occurs, including a missing
     * "error_description" key.
     */
    protected String parseErrorDescription(A6.K_2 responseBody) {
        if (responseBody != null) {
            try {

                return new JSONObject(responseBody.v()).getString("error_description");
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Shows nothing when the body can't be read or parsed; a JSON body without "error_description"
     * shows the fallback text.
     */
    protected void showErrorMessage(Throwable t, View vw) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            K_2 r = e.c();
            if (r != null && r.d() != null) {
                try {
                    String errorBodyString = r.d().v();

                    JSONObject jsonObject = new JSONObject(errorBodyString);

                    ViewMessages.show(vw, jsonObject.optString("error_description", vw.getContext().getString(ThemeIds.errorFallbackMessage)));

                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for non-HTTP errors, unreadable or non-JSON bodies, and when the key is absent.
     */
    protected String getErrorDescription(Throwable t) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            K_2 r = e.c();
            if (r != null && r.d() != null) {
                try {
                    A6.K_2 b = r.d();
                    String errorBodyString = b.v();

                    JSONObject jsonObject = new JSONObject(errorBodyString);
                    return jsonObject.has("error_description")?jsonObject.getString("error_description"):null;
                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }


}
