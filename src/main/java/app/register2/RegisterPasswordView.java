package app.register2;

import android.widget.EditText;

import form.BaseView;

/**
 * Lets the view model reach the password field so it can rewrite its text.
 */
interface RegisterPasswordView extends BaseView {
    EditText getPasswordEditText();
}
