package form;

/**
 * The sign-in screen, as FormViewModel reaches it through getOwner().
 */
public interface FormView {
    void onSignedIn();

    /**
     * A null message stands for a failure that carried none, such as no connection.
     */
    void showError(String message);

    void openForgotPassword();

    void openRegistration();
}
