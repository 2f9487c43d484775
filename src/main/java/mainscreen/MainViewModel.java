package mainscreen;

import app.ui.base.BaseViewModel;

/**
 * MainActivity's view model: bound into activity_main, and holding the disposables of the
 * messaging-token request.
 */
public class MainViewModel extends BaseViewModel {
}
