/*
 * View model type that adds nothing and inherits all its behaviour from BaseViewModel.
 */
package bridge;

import app.ui.base.BaseViewModel;

public class LibraryBridge extends BaseViewModel {
}
