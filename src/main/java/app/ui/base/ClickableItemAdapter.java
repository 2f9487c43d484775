/*
 * Paging footer adapter whose row shows a progress bar while loading, and a retry button with a
 * message on error. Every holder's retry button calls the one listener given to the constructor.
 * bindState sets the three views from the load state each time the row is bound.
 */
package app.ui.base;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressButtonBinding2;

public class ClickableItemAdapter extends LoadStateAdapter {
    private final View.OnClickListener clickListener;

    public ClickableItemAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        // The cast holds because onCreateViewHolder only creates ClickableViewHolder.
        this.bindHolder((ClickableViewHolder) holder, loadState);
    }

    public void bindHolder(ClickableViewHolder holder, LoadState loadState) {
        holder.bindState(loadState);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        // Inflated without attaching; RecyclerView adds the view to the parent itself.
        ProgressButtonBinding2 binding = ProgressButtonBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClickableViewHolder(binding);
    }

    /**
     * Inner rather than static, so it can reach the adapter's listener.
     */
    public class ClickableViewHolder extends RecyclerView.ViewHolder {
        private final ProgressButtonBinding2 binding;

        public ClickableViewHolder(ProgressButtonBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.retryButton.setOnClickListener(ClickableItemAdapter.this.clickListener);
        }

        public void bindState(LoadState loadState) {
            // A NotLoading state hides all three views.
            this.binding.progressBar.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            this.binding.retryButton.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
            this.binding.messageText.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
        }
    }
}
