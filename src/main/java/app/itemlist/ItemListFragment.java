package app.itemlist;

import android.os.Bundle;

import com.sylera.raf.data.model.base.Item;

import java.util.HashMap;

import app.filter2.ItemFilterFragment;

/**
 * One page of the item tabs: the items of one type (the page's position) filtered by the given
 * options. Each status given on a card, or changed from its options sheet, goes to the listener
 * with that position.
 */
public class ItemListFragment extends ItemFilterFragment {
    private OnItemChangedListener listener;

    public static ItemListFragment newInstance(int type, HashMap options) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putSerializable("options", options);
        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "ItemListScreen";
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        super.onItemStatusChanged(item, status);
        reportChange(item);
    }

    @Override
    public void onItemTapped(Item item) {
        // The options sheet reports its change here, with the item's new status already set.
        super.onItemTapped(item);
        reportChange(item);
    }

    private void reportChange(Item item) {
        if (listener != null) {
            listener.onItemChanged(item, requireArguments().getInt("type"));
        }
    }

    public interface OnItemChangedListener {
        void onItemChanged(Item item, int position);
    }
}
