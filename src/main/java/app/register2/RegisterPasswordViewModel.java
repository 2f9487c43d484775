/*
 * Keeps the password in an observable field that getValue reads, marks it invalid under six
 * characters, and can strip spaces by rewriting the owner's input field.
 */
package app.register2;

import android.text.Editable;

import androidx.databinding.ObservableField;

import app.registration.ActionViewModel;

public class RegisterPasswordViewModel extends ActionViewModel {

    private final ObservableField passwordState = new ObservableField();

    public RegisterPasswordViewModel() {
        super(2);
    }

    public ObservableField getPasswordState() {
        return this.passwordState;
    }

    @Override
    public void onTextChanged(Editable editable) {
        super.onTextChanged(editable);
        // Runs after the base handler, so it can only force validity to false. For example,
        // "abc12" has length 5 and is marked invalid.
        if (getValue() != null && getValue().length() < 6) {
            getValid().set(false);
        }
    }


    public void removeSpaces(CharSequence text, int start, int before, int count) {
        String password = text.toString();
        if (!password.contains(" ")) {
            return;
        }
        String withoutSpaces = password.replace(" ", "");
        // The cursor is then moved to the end of the rewritten text. If the owner has no input
        // field, nothing changes.
        if (((RegisterPasswordView) getOwner()).getPasswordEditText() != null) {
            ((RegisterPasswordView) getOwner()).getPasswordEditText().setText(withoutSpaces);
            ((RegisterPasswordView) getOwner()).getPasswordEditText().setSelection(((RegisterPasswordView) getOwner()).getPasswordEditText().length());
        }
    }

    @Override
    public String getValue() {
        return (String) this.passwordState.get();
    }
}
