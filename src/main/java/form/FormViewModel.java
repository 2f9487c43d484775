/*
 * Two text fields, a busy flag and a validity flag back the sign-in screen. onTextChanged keeps
 * inputValid in step with the fields. submit sends both fields to the login request on an IO
 * thread and reports to the owner on the main thread. The two click handlers only forward to the
 * owner, which must be a FormView.
 */
package form;

import android.text.Editable;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.AppGraph;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.Auth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The sign-in form: the username or email in the first field, the password in the second. Once
 * the server accepts them, the account and the credentials are kept in the session, which the
 * client then sends with every request.
 */
public class FormViewModel extends BaseViewModel {

    private final ObservableField<String> firstField = new ObservableField<>();
    private final ObservableField<String> secondField = new ObservableField<>();
    private final ObservableBoolean busy = new ObservableBoolean(false);
    /**
     * False until onTextChanged has seen both fields filled.
     */
    private final ObservableBoolean inputValid = new ObservableBoolean(false);

    public ObservableField<String> getFirstField() {
        return firstField;
    }

    public ObservableField<String> getSecondField() {
        return secondField;
    }

    public ObservableBoolean getBusy() {
        return busy;
    }

    public ObservableBoolean getInputValid() {
        return inputValid;
    }

    public void onTextChanged(Editable text) {
        // The edited text is ignored and both fields are read again, so one handler serves either
        // field: "ana" with an empty password gives false, and both filled gives true.
        inputValid.set(!TextUtils.isEmpty(firstField.get()) && !TextUtils.isEmpty(secondField.get()));
    }

    /**
     * The cursor goes with the request as its "q" parameter.
     */
    public void submit(String cursor) {
        // Read once before the request so the credentials saved on success are the ones sent, even
        // if the fields change meanwhile.
        String login = firstField.get();
        String password = secondField.get();
        busy.set(true);
        getDisposables().add(ApiClient.getUserService().login(login, password, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<Auth>() {
                    @Override
                    protected void handleSuccess(Auth auth) {
                        // Auth first, then the credentials, then busy is cleared before the owner
                        // moves on.
                        AppGraph.getInstance().saveAuth(auth);
                        AppGraph.getInstance().saveCredentials(login, password);
                        busy.set(false);
                        ((FormView) getOwner()).onSignedIn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared on failure as well, so busy never outlasts a request.
                        busy.set(false);
                        ((FormView) getOwner()).showError(getErrorDescription(e));
                    }
                }));
    }

    public void onLinkClick() {
        ((FormView) getOwner()).openForgotPassword();
    }

    public void onRowClick() {
        ((FormView) getOwner()).openRegistration();
    }
}
