/*
 * Reuses the filter item view model for an item, but turns adding off right after construction.
 */
package app.message;

import com.sylera.raf.data.model.base.Item;

public class ItemViewModel extends app.filter.ItemViewModel {

    public ItemViewModel(Item item, ItemListener listener) {
        super(item, listener);
        setAddable(false);
    }

    public interface ItemListener extends ItemActionListener {}

}
