/*
 * A BaseViewModel subclass with no members of its own; all behaviour is inherited.
 */
package viewmodelbase;

import app.ui.base.BaseViewModel;

public class DefaultViewModel extends BaseViewModel {
}
