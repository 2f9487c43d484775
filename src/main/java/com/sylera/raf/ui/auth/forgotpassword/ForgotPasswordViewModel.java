package com.sylera.raf.ui.auth.forgotpassword;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.ui.base.BaseViewModel;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.resources2.ThemeIds;
import app.core.AppGraph;

import java.util.Objects;

public class ForgotPasswordViewModel extends BaseViewModel {

    private final ObservableField<String> email;
    private final ObservableBoolean submitEnabled;
    private final ObservableBoolean loading;

    public ForgotPasswordViewModel() {
        email = new ObservableField<>();
        submitEnabled = new ObservableBoolean(false);
        loading = new ObservableBoolean(false);

        // A stored email enables submit without validation. It is checked only on submit.
        if (AppGraph.getInstance().getEmail() != null) {
            email.set(AppGraph.getInstance().getEmail());
            submitEnabled.set(true);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        // Null and empty input are rejected before the pattern runs.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Clears the field error on every edit.
     */
    public void onEmailChanged(Editable text) {
        ((ForgotPasswordView) getOwner()).showEmailError("");
        // email must be set by now. requireNonNull throws otherwise.
        submitEnabled.set(!Objects.requireNonNull(email.get()).isEmpty());
    }

    public ObservableBoolean getSubmitEnabled() {
        return submitEnabled;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public void onSubmitClick(View view) {
        // An invalid address shows an error and sends nothing.
        if (isValidEmail(email.get())) {
            // loading is reset in both the result and error paths.
            loading.set(true);
            getDisposables().a(getDispatcher().requestPasswordReset(email.get())
                    .r(Schedulers.io())
                    .m(AndroidSchedulers.mainThread())
                    .s(new K5.a_2() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void c(Object o) {
                            handleResult((ResponseBody) o);
                        }

                        public void handleResult(ResponseBody responseBody) {
                            ((ForgotPasswordView) getOwner()).showResult(responseBody);
                            loading.set(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((ForgotPasswordView) getOwner()).onError(e);
                            loading.set(false);
                        }
                    }));
        } else {
            ((ForgotPasswordView) getOwner()).showEmailError(view.getContext().getString(ThemeIds.invalid_email));
        }
    }
}
