package app.settings;

import app.core.AppGraph;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the user out whenever a response arrives, whatever its status. onFailure does nothing.
 */
class DisableAccountCallback implements Callback {
    final SettingsFragment fragment;

    DisableAccountCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {}

    @Override
    public void onResponse(Call call, Response response) {
        AppGraph.getInstance().logout();
    }
}
