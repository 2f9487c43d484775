package app.registration;

/**
 * The screen of one registration step, as its view model reaches it through getOwner().
 */
public interface RegistrationStepView {
    void navigateNext();

    void onError(Throwable error);

    void clearError();
}
