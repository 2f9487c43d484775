/*
 * Backs the delete-account screen with two network steps: verifyPassword checks the entered
 * password, and only when that succeeds does deleteAccount send the deletion request with the
 * Firebase token and the stored reason. Results go back to the owning
 * DeleteAccountCheckPasswordView, which shows errors or finishes once deletion is confirmed.
 * loading2 and buttonEnabled are observable flags exposed through getters. password holds the
 * entered text and is read by both verifyPassword and updateButtonEnabled.
 */
package app.deleteaccount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppGraph;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class DeleteAccountCheckPasswordViewModel extends BaseViewModel {
    /**
     * Starts true, so the button is enabled before any text is typed; a failed password check
     * switches it off until updateButtonEnabled runs again.
     */
    private final ObservableBoolean buttonEnabled = new ObservableBoolean(true);
    private final ObservableBoolean loading2 = new ObservableBoolean(false);
    private final ObservableField password = new ObservableField();
    private final String reason;

    public DeleteAccountCheckPasswordViewModel(String reason2) {
        this.reason = reason2;
    }

    /**
     * synchronized covers only setting up the call: enqueue returns at once, and the callbacks run
     * later without holding the lock.
     */
    private synchronized void deleteAccount() {
        ApiClient.getUserService().deleteAccount(AppGraph.getInstance().getFirebaseToken(), this.reason).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                DeleteAccountCheckPasswordViewModel.this.loading2.set(false);
                ((DeleteAccountCheckPasswordView) DeleteAccountCheckPasswordViewModel.this.getOwner()).showError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call apiCall, Response response) {
                // On a non-2xx response, loading2 is cleared and the HTTP status message is shown;
                // on success loading2 stays set and the owner is told the deletion is confirmed.
                if (!response.isSuccessful()) {
                    DeleteAccountCheckPasswordViewModel.this.loading2.set(false);
                    ((DeleteAccountCheckPasswordView) DeleteAccountCheckPasswordViewModel.this.getOwner()).showError(response.message());
                    return;
                }
                ((DeleteAccountCheckPasswordView) DeleteAccountCheckPasswordViewModel.this.getOwner()).onDeleteConfirmed();
            }
        });
    }

    /**
     * Reads the password field, not s, so it depends on the field already holding the new text:
     * null or "" disables the button, while "x" enables it.
     */
    public void updateButtonEnabled(Editable s) {
        String password2 = (String) this.password.get();
        if (password2 == null) {
            this.buttonEnabled.set(false);
        } else {
            this.buttonEnabled.set(!password2.isEmpty());
        }
    }

    public ObservableBoolean getButtonEnabled() {
        return this.buttonEnabled;
    }

    public ObservableBoolean getLoading2() {
        return this.loading2;
    }

    public ObservableField getPassword() {
        return this.password;
    }

    public synchronized void verifyPassword() {
        // loading2 is set before the request; only the error paths reset it.
        this.loading2.set(true);
        // Runs checkPassword on the io scheduler and delivers results on the main thread; the
        // subscription is added to getDisposables along with the model's other subscriptions.
        getDisposables().add(getDispatcher().checkPassword((String) this.password.get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onSuccess(ResponseBody result) {
                DeleteAccountCheckPasswordViewModel.this.deleteAccount();
            }

            @Override
            protected void handleSuccess(Object result) {
                onSuccess((ResponseBody) result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DeleteAccountCheckPasswordViewModel.this.loading2.set(false);
                DeleteAccountCheckPasswordViewModel.this.buttonEnabled.set(false);
                ((DeleteAccountCheckPasswordView) DeleteAccountCheckPasswordViewModel.this.getOwner()).showError(getErrorDescription(e));
            }
        }));
    }

    /**
     * Forwards each edit to the owner; the start, before and count arguments are not used.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((DeleteAccountCheckPasswordView) getOwner()).onPasswordTextChanged(s);
    }

    /**
     * Ignores modelClass and always builds a DeleteAccountCheckPasswordViewModel carrying the
     * reason given here, which the default no-argument factory could not supply.
     */
    public static class ReasonViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String reason;

        public ReasonViewModelFactory(String reason2) {
            this.reason = reason2;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new DeleteAccountCheckPasswordViewModel(this.reason);
        }
    }
}
