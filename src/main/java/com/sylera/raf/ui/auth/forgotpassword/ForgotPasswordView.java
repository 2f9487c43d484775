/*
 * Callbacks the forgot-password view model makes into its screen.
 */
package com.sylera.raf.ui.auth.forgotpassword;

import okhttp3.ResponseBody;

interface ForgotPasswordView {
    void showEmailError(String errorEmail);

    void showResult(ResponseBody responseBody);

    void onError(Throwable throwable);
}
