/*
 * Observer for the log-delete request: a successful result is cast to a ResponseBody and then
 * ignored, and errors go to the inherited ApiErrorHandler handling because this class does not
 * override it.
 */
package app.feed4;

import androidx.annotation.NonNull;

import app.network.ApiErrorHandler;

import okhttp3.ResponseBody;

class ActionCallback extends ApiErrorHandler {
    final LogAdapter logAdapter;

    ActionCallback(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
    }

    @Override
    protected void handleSuccess(@NonNull Object result) {
        onResult((ResponseBody) result);
    }

    protected void onResult(ResponseBody nothing) {
        // Nothing to do on success.
    }
}
