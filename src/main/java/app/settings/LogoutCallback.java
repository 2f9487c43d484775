/*
 * Retrofit callback for the logout request that ends the local session through AppGraph, whether
 * the request fails or gets any response.
 */
package app.settings;

import app.core.AppGraph;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutCallback implements Callback {
    final SettingsFragment fragment;

    LogoutCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AppGraph.getInstance().logout();
    }

    @Override
    public void onResponse(Call call, Response response) {
        AppGraph.getInstance().logout();
    }
}
