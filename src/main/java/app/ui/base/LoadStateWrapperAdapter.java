/*
 * Paging adapter that adds one empty-state row after the paged items. setLoadState reduces
 * Paging's combined states to the app's own status. The status is NO_DATA when a refresh has
 * finished, the end has been reached and no item was loaded, and SUCCESS otherwise. Only NO_DATA
 * makes the extra row count. Since the view type is 999 whenever there are no paged items, that
 * row gets its holder from createEmptyViewHolder.
 */
package app.ui.base;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingDataAdapter;
import app.resources2.LoadState;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadStateWrapperAdapter extends PagingDataAdapter {
    private Object header;
    /**
     * Null until the first setLoadState call, and null counts as hidden.
     */
    private LoadState loadState;

    protected abstract BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType);

    protected LoadStateWrapperAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    protected LoadStateWrapperAdapter(DiffUtil.ItemCallback diffCallback, Object header) {
        super(diffCallback);
        this.header = header;
    }

    private int getFooterCount() {
        return this.isFooterVisible() ? 1 : 0;
    }

    public Object getHeader() {
        return this.header;
    }

    protected boolean isFooterVisible() {
        return this.loadState != null && this.loadState != LoadState.SUCCESS;
    }

    public void bindViewHolder(BindingViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every other view type, including the 0 used for items, goes to createItemViewHolder.
        return viewType == 999 ? this.createEmptyViewHolder(parent, viewType) : this.createItemViewHolder(parent, viewType);
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public void setLoadState(CombinedLoadStates loadState) {
        LoadState oldState = this.loadState;
        boolean wasVisible = this.isFooterVisible();
        // For example, an empty result at the end of paging gives NO_DATA; the footer goes from
        // hidden to shown and is inserted at position 0, after the zero paged items.
        if (loadState.getRefresh() instanceof androidx.paging.LoadState.NotLoading && loadState.getAppend().getEndOfPaginationReached() && super.getItemCount() == 0) {
            this.loadState = LoadState.NO_DATA;
        } else {
            this.loadState = LoadState.SUCCESS;
        }

        boolean isVisible = this.isFooterVisible();
        if (wasVisible != isVisible) {
            if (wasVisible) {
                this.notifyItemRemoved(super.getItemCount());
            } else {
                this.notifyItemInserted(super.getItemCount());
            }
        } else if (isVisible && oldState != this.loadState) {
            this.notifyItemChanged(this.getItemCount() - 1);
        }

    }

    @Override
    public int getItemCount() {
        // super.getItemCount is the paged item count; the footer row is added on top of it.
        return super.getItemCount() + this.getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 999 marks the empty state
        return super.getItemCount() == 0 ? 999 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BindingViewHolder) holder, position);
    }
}
