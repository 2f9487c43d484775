/*
 * Holds the username field and returns it in lowercase as the step's value. It sends back actions
 * to its owner, which must implement RegisterUsernameNavigator.
 */
package app.register3;

import androidx.databinding.ObservableField;

import app.registration.ActionViewModel;

public class RegisterUsernameViewModel extends ActionViewModel {

    private final ObservableField<String> username = new ObservableField<>();

    public RegisterUsernameViewModel() {
        super(1);
    }

    @Override
    public String getValue() {
        String username = (String) getUsernameField().get();
        if (username != null)
            return username.toLowerCase();
        return null;
    }

    public void goBack() {
        ((RegisterUsernameNavigator) getOwner()).goBack();
    }

    public ObservableField<String> getUsernameField() {
        return username;
    }
}
