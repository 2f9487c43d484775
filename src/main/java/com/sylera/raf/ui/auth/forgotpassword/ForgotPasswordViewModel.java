/*
 * Holds the forgot-password form state for data binding: the email plus the submit-enabled and
 * busy flags. The email is prefilled from the stored account. Typing clears the error and enables
 * submit when the field is non-empty. Submitting checks the address pattern, sends resetPassword
 * on the io scheduler and returns the result to the owner on the main thread. Busy is cleared on
 * both success and error.
 */
package com.sylera.raf.ui.auth.forgotpassword;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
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

        // A prefilled email enables submit without validation; the pattern is checked only on
        // click.
        if (AppGraph.getInstance().getEmail() != null) {
            email.set(AppGraph.getInstance().getEmail());
            submitEnabled.set(true);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        // Null and empty input are rejected before the pattern is tried.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * The text argument is not used; the bound field is read, and requireNonNull throws if it is
     * still null.
     */
    public void onEmailChanged(Editable text) {
        ((ForgotPasswordView) getOwner()).showEmailError("");
        submitEnabled.set(!Objects.requireNonNull(email.get()).isEmpty());
    }

    public ObservableBoolean getSubmitEnabled() {
        return submitEnabled;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public ObservableBoolean getBusy() {
        return loading;
    }

    public void onSubmitClick(View view) {
        // Invalid addresses never reach the server; the owner shows the invalid-email message
        // instead.
        if (isValidEmail(email.get())) {
            // Busy stays true until onNext or onError runs.
            loading.set(true);
            // The subscription is added to the view model's disposables, so it is tied to the view
            // model's lifetime.
            getDisposables().add(getDispatcher().resetPassword(email.get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ResponseBody>() {
                        // Completion alone does not clear busy, so a stream that completes without
                        // a value leaves it set.
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ResponseBody o) {
                            handleResult(o);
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
