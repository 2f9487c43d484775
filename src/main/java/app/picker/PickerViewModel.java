/*
 * Adds nothing to BaseViewModel; the picker gets it by class from ViewModelProvider.
 */
package app.picker;

import app.ui.base.BaseViewModel;

public class PickerViewModel extends BaseViewModel {
}
