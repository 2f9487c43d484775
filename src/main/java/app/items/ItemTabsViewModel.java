/*
 * Empty view model giving the item tabs screen its own BaseViewModel type.
 */
package app.items;

import app.ui.base.BaseViewModel;

public class ItemTabsViewModel extends BaseViewModel {
}
