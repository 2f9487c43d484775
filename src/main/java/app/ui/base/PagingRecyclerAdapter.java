/*
 * Adapter over an in-memory list laid out as an optional header row, then the items, then a status
 * footer. The hasHeader flag, not the header object, decides whether row 0 is a header. The footer
 * shows while the load status is set and is not SUCCESS. getItemViewType labels the rows, and
 * onCreateViewHolder builds the loading and error holders itself and asks the subclass for the
 * empty, item and header holders. bindViewHolder shifts positions so that items are bound by their
 * list index. The retry button in the error row calls the listener given to the constructor.
 */
package app.ui.base;

import app.resources2.LoadState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.ButtonRowBindingBase;
import app.databinding.SimpleItemBinding;

public abstract class PagingRecyclerAdapter extends RecyclerView.Adapter {
    private final View.OnClickListener clickListener;
    /**
     * Stored by the first constructor and returned by getHeader; it does not change the row count.
     */
    private Object header;
    private boolean hasHeader = false;
    private final List items = new ArrayList<>();
    private LoadState loadState;

    public PagingRecyclerAdapter(Object header, View.OnClickListener clickListener) {
        this.header = header;
        this.clickListener = clickListener;
    }

    public PagingRecyclerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addItems(List items) {
        if (items == null) {
            throw new IllegalArgumentException("Cannot add `null` items to the Recycler adapter");
        } else {
            // Each incoming item is checked against the list as it grows, so duplicates within the
            // batch are dropped too.
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (!this.items.contains(item)) {
                    this.items.add(item);
                }
            }

            this.notifyDataSetChanged();
        }
    }

    public void insertItem(int position, Object item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot add null item to the Recycler adapter");
        } else {
            // Any position from 0 to the list size is accepted; other positions throw from
            // List.add.
            this.items.add(position, item);
            this.notifyItemInserted(position);
        }
    }

    public void clearItems() {
        // Sends no change notice of its own.
        this.items.clear();
    }

    public Object getFirstItem() {
        // Throws on an empty list, as getLastItem does.
        return this.items.get(0);
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public List getItems() {
        return this.items;
    }

    public Object getLastItem() {
        return this.items.get(this.items.size() - 1);
    }

    private int getFooterCount() {
        return this.isFooterVisible() ? 1 : 0;
    }

    public Object getHeader() {
        return this.header;
    }

    public LoadState getLoadState() {
        return this.loadState;
    }

    protected boolean isFooterVisible() {
        return this.loadState != null &&
                this.loadState != LoadState.SUCCESS;
    }

    public void bindViewHolder(BindingViewHolder holder, int position) {
        // With a header, the header row is bound with -1 and item rows with their list index; the
        // footer row gets the list size.
        position = this.hasHeader ? position - 1 : position;
        holder.bindPosition(position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                SimpleItemBinding loadBinding = SimpleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new LoadingViewHolder(loadBinding);
            case 2:
                ButtonRowBindingBase binding = ButtonRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ErrorViewHolder(binding);
            case 3:
                return this.createEmptyViewHolder(parent, viewType);
            default:
                // Types 4 and 5 both end up here, so the subclass tells the header from items by
                // viewType.
                return this.createItemViewHolder(parent, viewType);
        }
    }

    protected abstract BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType);

    public void removeItem(int position) {
        if (this.items.size() > position) {
            this.items.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    public void setHasHeader(boolean hasHeader) {
        // Sends no change notice.
        this.hasHeader = hasHeader;
    }

    public void setLoadState(LoadState loadState) {
        LoadState oldState = this.loadState;
        boolean wasVisible = this.isFooterVisible();
        this.loadState = loadState;
        boolean isVisible = this.isFooterVisible();
        // The footer row sits after the header and the items. It is added or removed when visibility flips,
        // and redrawn in place when the status changes while it is visible.
        if (wasVisible != isVisible) {
            // Example with a header and 3 items: going from null to LOADING inserts row 4, a
            // change to another non-SUCCESS status redraws row 4, and going back to SUCCESS
            // removes row 4.
            if (wasVisible) {
                this.notifyItemRemoved(this.items.size() + (this.hasHeader ? 1 : 0));
            } else {
                this.notifyItemInserted(this.items.size() + (this.hasHeader ? 1 : 0));
            }
        } else if (isVisible && oldState != loadState) {
            this.notifyItemChanged(this.getItemCount() - 1);
        }

    }

    public void setItem(int position, Object model) {
        if (this.items.size() > position) {
            this.items.set(position, model);
            this.notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 items and a visible footer give 5 rows.
        int count = this.items.size() + this.getFooterCount();
        if (this.hasHeader) ++count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // 1: loading footer, 2: error footer, 3: empty footer, 4: item, 5: header
        if (!this.isFooterVisible() || position != this.getItemCount() - 1) {
            return this.hasHeader && position == 0 ? 5 : 4;
        } else {
            // Any visible status other than NO_DATA and LOADING gets the error row.
            return this.loadState == LoadState.NO_DATA ? 3 : (this.loadState == LoadState.LOADING ? 1 : 2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BindingViewHolder) holder, position);
    }

    /**
     * Static, as it needs nothing from the adapter; the progress row has no per-position data.
     */
    public static class LoadingViewHolder extends BindingViewHolder {
        LoadingViewHolder(SimpleItemBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {
        }
    }

    /**
     * Inner so the retry button can reach the adapter's listener.
     */
    public class ErrorViewHolder extends BindingViewHolder {
        ErrorViewHolder(ButtonRowBindingBase binding) {
            super(binding.getRoot());
            binding.retryButton.setOnClickListener(PagingRecyclerAdapter.this.clickListener);
        }

        @Override
        public void bindPosition(int position) {
        }
    }
}
