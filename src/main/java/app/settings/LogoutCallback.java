package app.settings;

import app.common.AppGraph;
import app.http.ApiCall;
import app.http.ApiCallback;
import app.http.ApiResponse;

/**
 * Both outcomes log out locally, so the user is logged out even when the server request fails.
 */
class LogoutCallback implements ApiCallback {
    final SettingsFragment fragment;

    LogoutCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        AppGraph.getInstance().logout();
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        AppGraph.getInstance().logout();
    }
}
