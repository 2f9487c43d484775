/*
 * Adapter over an in-memory list that always shows at least one row. While the list is empty it
 * shows a single placeholder of view type 10; otherwise it shows one type-11 row per item. Each
 * mutator updates the list and sends the change notice matching the row change. It falls back to a
 * full refresh when the placeholder appears or disappears. Binding goes to
 * BindingViewHolder.bindPosition with the raw position.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    private final List items = new ArrayList<>();

    public BaseRecyclerAdapter() {
    }

    public void addItem(Object item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot add null item to the Recycler adapter");
        } else {
            // Duplicates, as judged by equals, are dropped without notice.
            if (!this.items.contains(item)) {
                this.items.add(item);
                // The first item replaces the placeholder row, so the count stays 1.
                if (this.items.size() == 1) {
                    this.notifyDataSetChanged();
                } else {
                    this.notifyItemInserted(this.items.size() - 1);
                }
            }
        }
    }

    public void addAll(List items) {
        if (items == null) {
            throw new IllegalArgumentException("Cannot add `null` items to the Recycler adapter");
        } else {
            // Unlike addItem, this keeps duplicates and always refreshes the whole list.
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    // The name the list screens and adapters call addAll by.
    public void addItems(List items) {
        this.addAll(items);
    }

    public void addFirst(Object item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot add null item to the Recycler adapter");
        } else {
            // There is no duplicate check here; the item goes to the top.
            this.items.add(0, item);
            if (this.items.size() == 1) {
                this.notifyDataSetChanged();
            } else {
                this.notifyItemInserted(0);
            }
        }
    }

    public void clearItems() {
        // Sends no change notice of its own.
        this.items.clear();
    }

    public int indexOfItem(Object item) {
        // Returns -1 for null or absent items; when there are duplicates it gives the first match.
        return item != null && this.items.contains(item) ? this.items.indexOf(item) : -1;
    }

    public void bindViewHolder(BindingViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    public void removeAt(int position) {
        // Positions at or past the end are ignored.
        if (this.items.size() > position) {
            this.items.remove(position);
            // Removing the last item brings back the placeholder row, so the count stays 1.
            if (this.items.isEmpty()) {
                this.notifyDataSetChanged();
            } else {
                this.notifyItemRemoved(position);
            }
        }
    }

    public void setItem(int position, Object item) {
        // Uses the same bound check as removeAt; replacing an item keeps the count, so only that
        // row is redrawn.
        if (this.items.size() > position) {
            this.items.set(position, item);
            this.notifyItemChanged(position);
        }
    }

    public List getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // An empty list still takes one row for the empty view
        return this.items.size() > 0 ? this.items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 10: empty view, 11: regular item
        return this.items.size() == 0 ? 10 : 11;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BindingViewHolder) holder, position);
    }
}
