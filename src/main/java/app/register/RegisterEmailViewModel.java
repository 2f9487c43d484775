package app.register;

import androidx.databinding.m_2;

import app.registration.ActionViewModel;

public class RegisterEmailViewModel extends ActionViewModel {
    private final m_2 email = new m_2();

    public RegisterEmailViewModel() {
        super(3);
    }

    public m_2 getEmail() {
        return this.email;
    }

    @Override
    public String getValue() {
        // Uses the default locale for lowercasing; returns null when the field was never set.
        String value = (String) getEmail().d();
        return value != null ? value.toLowerCase() : null;
    }
}
