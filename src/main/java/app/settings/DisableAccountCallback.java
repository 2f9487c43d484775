package app.settings;

import app.core.AppGraph;
import app.resources2.StringIds;
import app.ui.util.MessageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the user out whenever a response arrives, whatever its status. A request that gets no
 * response closes the progress dialog and says that it failed.
 */
class DisableAccountCallback implements Callback {
    final SettingsFragment fragment;

    DisableAccountCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Retrofit calls back on the main thread on Android, and on OkHttp's own thread elsewhere.
        fragment.requireActivity().runOnUiThread(() -> {
            fragment.disableProgress.dismiss();
            MessageUtils.show(fragment.requireContext(), fragment.getString(StringIds.genericError));
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        AppGraph.getInstance().logout();
    }
}
