/*
 * Adds no behavior; it only gives ItemViewModel a package-visible constructor taking an item and
 * an action listener.
 */
package raf.explore;

import app.filter.ItemViewModel;

import com.sylera.raf.data.model.base.Item;

public class ItemDetailFragment extends ItemViewModel {
    ItemDetailFragment(Item item, ItemViewModel.ItemActionListener listener) {
        super(item, listener);
    }
}
