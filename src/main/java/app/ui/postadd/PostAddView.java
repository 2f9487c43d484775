/*
 * Callbacks the view model calls on its owner to drive the screen.
 */
package app.ui.postadd;

import com.sylera.raf.data.model.base.Item;

interface PostAddView {
    void finishScreen();

    void showError(String str);

    void openItem(Item item);

    void showDialog(int id, int type);
}
