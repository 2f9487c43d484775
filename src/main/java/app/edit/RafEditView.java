/*
 * Callbacks through which RafEditViewModel reports a saved Raf, completion and errors back to its
 * screen.
 */
package app.edit;

import com.sylera.raf.data.model.Raf;

public interface RafEditView {
	void onRafChanged (Raf raf, boolean isEditMode);
	void onDone();
	void showError(String errorMessage, int statusCode);
}
