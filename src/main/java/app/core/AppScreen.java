/*
 * Empty subclass of BaseViewModel that adds no state or behavior.
 */
package app.core;

import app.ui.base.BaseViewModel;

public class AppScreen extends BaseViewModel {
}
