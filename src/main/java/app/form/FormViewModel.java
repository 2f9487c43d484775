package app.form;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.AppGraph;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The change-password form (fragment_change_password): the current password (the binding's
 * "username"), the new one and its repeat. enabled is true while the request runs, secondaryEnabled
 * while all three fields hold text; the form's button (onChangePasswordClick in the binding) sends
 * the change only then, and the text under the fields (onForgotPasswordClick) opens the
 * forgot-password screen.
 */
public class FormViewModel extends BaseViewModel {

    /**
     * Fields: 0 current password, 1 new password, 2 its repeat.
     */
    public interface FormView {
        void showError(int field, String message);

        void onPasswordChanged();
    }

    private final ObservableBoolean enabled = new ObservableBoolean(false);
    private final ObservableBoolean secondaryEnabled = new ObservableBoolean(false);
    private final ObservableField<String> username = new ObservableField<>();
    private final ObservableField<String> password = new ObservableField<>();
    private final ObservableField<String> confirm = new ObservableField<>();

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public ObservableBoolean getSecondaryEnabled() {
        return secondaryEnabled;
    }

    public ObservableField<String> getUsername() {
        return username;
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    public ObservableField<String> getConfirm() {
        return confirm;
    }

    public void onUsernameChanged(CharSequence s, int start, int before, int count) {
        ((FormView) getOwner()).showError(0, null);
    }

    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        ((FormView) getOwner()).showError(1, null);
    }

    public void onConfirmChanged(CharSequence s, int start, int before, int count) {
        ((FormView) getOwner()).showError(2, null);
    }

    public void onAfterTextChanged(Editable editable) {
        secondaryEnabled.set(filled(username) && filled(password) && filled(confirm));
    }

    private static boolean filled(ObservableField<String> field) {
        return field.get() != null && !field.get().isEmpty();
    }

    public void onForgotPasswordClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), ForgotPasswordActivity.class));
    }

    /**
     * A refused change names the field it is about ("old_password", "new_password",
     * "confirm_password"); its message goes under that field.
     */
    public void onChangePasswordClick() {
        enabled.set(true);
        getDisposables().add(getDispatcher().changePassword(username.get(), password.get(), confirm.get(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                        enabled.set(false);
                        AppGraph.getInstance().saveCredentials(AppGraph.getInstance().getUsername(), password.get());
                        ((FormView) getOwner()).onPasswordChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        enabled.set(false);
                        int field = 1;
                        String message = null;
                        try {
                            JSONObject error = new JSONObject(((HttpException) e).response().errorBody().string());
                            field = error.has("old_password") ? 0 : error.has("confirm_password") ? 2 : 1;
                            message = error.optString("error_description", null);
                        } catch (Exception ignored) {
                            // not an answer of the server: no message
                        }
                        ((FormView) getOwner()).showError(field, message);
                    }
                }));
    }
}
