/*
 * Callbacks that ClanAddViewModel invokes on its owner screen.
 */
package app.clan.colors;

interface ClanAddView {
	
	void showError(String message);

	int getSelectedColorId();

	void navigateBack();
}
