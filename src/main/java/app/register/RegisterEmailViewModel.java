package app.register;

import androidx.databinding.ObservableField;

import app.registration.ActionViewModel;

public class RegisterEmailViewModel extends ActionViewModel {
    private final ObservableField<String> email = new ObservableField<>();

    public RegisterEmailViewModel() {
        super(3);
    }

    public ObservableField<String> getEmail() {
        return this.email;
    }

    @Override
    public String getValue() {
        // Uses the default locale for lowercasing; returns null when the field was never set.
        String value = (String) getEmail().get();
        return value != null ? value.toLowerCase() : null;
    }
}
