package app.settings;

import app.common.AppGraph;
import app.http.ApiCall;
import app.http.ApiCallback;
import app.http.ApiResponse;

/**
 * Logs the user out whenever a response arrives, whatever its status. onFailure does nothing.
 */
class DisableAccountCallback implements ApiCallback {
    final SettingsFragment fragment;

    DisableAccountCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {}

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        AppGraph.getInstance().logout();
    }
}
