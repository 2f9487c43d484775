/*
 * Supplies RecyclerView rows for a list of episodes. Each row inflates a data-bound layout. On
 * bind, it wraps the episode at that position in a fresh EpisodeItem that shares the adapter's
 * callback.
 */
package app.episodes;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import app.databinding.ToggleRowBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.base.Serie;

public class EpisodeAdapter extends BaseRecyclerAdapter {
    /**
     * This is passed into every EpisodeItem, so it must be set before rows bind, because the
     * EpisodeItem constructor calls formatDate on it unconditionally.
     */
    private EpisodeItem.Callback listener;
    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(ToggleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(EpisodeItem.Callback listener) {
        this.listener = listener;
    }

    public class EpisodeViewHolder extends BindingViewHolder {
        private final ToggleRowBinding binding;
        EpisodeViewHolder(@NonNull ToggleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // Guards only the empty list; otherwise the position is taken as valid, and the cast
            // below assumes every item is a Serie.Episode.
            if (getItems().size() == 0) return;

            Serie.Episode episode = (Serie.Episode) getItems().get(position);
            EpisodeItem episodeItem = new EpisodeItem(episode, listener);
            binding.setViewModel(episodeItem);
            binding.executePendingBindings();
        }
    }
}
