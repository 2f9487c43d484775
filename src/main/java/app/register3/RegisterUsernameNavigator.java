package app.register3;

import app.register.BaseRegisterNavigator;

interface RegisterUsernameNavigator extends BaseRegisterNavigator {
    void goBack();
}
