/*
 * Registration step view that also exposes the password input field.
 */
package app.register2;

import android.widget.EditText;

import app.registration.RegistrationStepView;

interface RegisterPasswordView extends RegistrationStepView {
    EditText getPasswordEditText();
}
