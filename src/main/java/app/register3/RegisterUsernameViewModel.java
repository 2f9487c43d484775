package app.register3;

import androidx.databinding.m_2;

import app.register.BaseRegisterViewModel;

public class RegisterUsernameViewModel extends BaseRegisterViewModel {

    private final m_2 username = new m_2();

    public RegisterUsernameViewModel() {
        super(1);
    }

    @Override
    public String getUsername() {
        String username = (String) getUsernameField().d();
        if (username != null)
            return username.toLowerCase();
        return null;
    }

    public void goBack() {
        ((RegisterUsernameNavigator) getNavigator()).goBack();
    }

    public m_2 getUsernameField() {
        return username;
    }
}
