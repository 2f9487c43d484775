/*
 * Callbacks the password-check view model uses to drive its screen.
 */
package app.deleteaccount;

interface DeleteAccountCheckPasswordView {
    void onDeleteConfirmed();

    void onPasswordTextChanged(CharSequence s);

    void showError(String error);
}
