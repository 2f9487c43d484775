/*
 * Base view model for one registration step. Subclasses supply the entered value, onTextChanged
 * keeps valid in step with it, and submit asks the server to validate it. The answer clears busy
 * and goes to the owner, which must implement RegistrationStepView: navigateNext on success, or
 * onError with the raw Throwable otherwise.
 */
package app.registration;

import android.text.Editable;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * One step of registration: 1 username, 2 password, 3 email. Submit has the server validate the
 * step's value, and the step's screen moves on only when it is accepted.
 */
public abstract class ActionViewModel extends BaseViewModel {

    /**
     * Only 1 and 2 are tested, so any other value, not just 3, validates as email.
     */
    private final int step;
    private final ObservableBoolean busy = new ObservableBoolean(false);
    /**
     * TextUtils.isEmpty does not trim, so a single space already counts as valid; an empty or null
     * value does not.
     */
    private final ObservableBoolean valid = new ObservableBoolean(false);

    public ActionViewModel(int step) {
        this.step = step;
    }

    public abstract String getValue();

    public ObservableBoolean getBusy() {
        return busy;
    }

    public ObservableBoolean getValid() {
        return valid;
    }

    /**
     * Runs after each edit, once the bound field holds the new text.
     */
    public void onTextChanged(Editable editable) {
        ((RegistrationStepView) getOwner()).clearError();
        valid.set(!TextUtils.isEmpty(getValue()));
    }

    public void submit() {
        Observable<ResponseBody> check = step == 1 ? getDispatcher().validateUsername(getValue())
                : step == 2 ? getDispatcher().validatePassword(getValue())
                : getDispatcher().validateEmail(getValue());
        busy.set(true);
        getDisposables().add(check.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                        busy.set(false);
                        ((RegistrationStepView) getOwner()).navigateNext();
                    }

                    // Overrides the handler's error path without calling super, so the owner alone
                    // decides how the error is shown.
                    @Override
                    public void onError(Throwable e) {
                        // Cleared on both paths before the owner is called, so the owner sees the
                        // step idle again.
                        busy.set(false);
                        ((RegistrationStepView) getOwner()).onError(e);
                    }
                }));
    }
}
