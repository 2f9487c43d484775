package app.registernext;

/**
 * The last registration screen, as its view model reaches it through getOwner().
 */
public interface RegisterNextView {
    void onRegistered();

    /**
     * A null message stands for a failure that carried none, such as no connection.
     */
    void showError(String message);
}
