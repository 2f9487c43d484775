/*
 * Registration step view with a back action, called from RegisterUsernameViewModel.goBack.
 */
package app.register3;

import app.registration.RegistrationStepView;

interface RegisterUsernameNavigator extends RegistrationStepView {
    void goBack();
}
