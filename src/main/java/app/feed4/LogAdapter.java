/*
 * RecyclerView paging adapter for the user's own logs. getItemViewType replaces the base type with
 * the log's own type, and createItemViewHolder uses that type to pick one of three row layouts.
 * Each layout has its own holder and view-model class. Every bind builds a fresh view model from
 * the Log and the header, which is cast to ItemListener. A long press on any row opens a one-entry
 * menu. Choosing Delete sends deleteLog and removes the row right away, without waiting for the
 * reply.
 */
package app.feed4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiClient;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BindingViewHolder;
import app.ui.base.PagingRecyclerAdapter;
import app.databinding.PremiumAvatarBinding;
import app.databinding.PremiumButtonBinding;
import app.databinding.PremiumCardBinding3;
import app.databinding.PlainItemBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.Log;

public class LogAdapter extends PagingRecyclerAdapter {

    public LogAdapter(@NonNull FollowItemViewModel.ItemListener listener,
                      @NonNull View.OnClickListener clickListener) {
        super(listener, clickListener);
    }

    /**
     * The chosen entry is matched by its text against the localized delete string; the menu holds
     * only that one entry.
     */
    private void onItemChosen(ArrayAdapter<String> adapter, View view, int logId, int position, DialogInterface dialog, int item) {
        String name = adapter.getItem(item);
        if (view.getContext().getString(ThemeIds.delete).equals(name)) {
            ApiClient.getAuthService().deleteLog(logId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionCallback(this));
            // The row is removed as soon as the request is sent; the position is the one captured
            // when the menu was opened.
            removeItem(position);
        }
    }

    private void showMenu(View view, int logId, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(view.getContext(), LayoutIds.simple_list_item);
        arrayAdapter.add(view.getContext().getString(ThemeIds.delete));
        builder.setAdapter(arrayAdapter, (dialog, id) -> {
            onItemChosen(arrayAdapter, view, logId, position, dialog, id);
        });
        builder.show();
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // Placeholder rows have a bind that does nothing.
        return new PlaceholderHolder(PlainItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Examples: log type 101 gets the target row (CommentHolder), type 13 gets the action row
        // (ActionHolder), and a type not listed, such as 7 or 14, falls through to the follow row
        // (ItemHolder).
        switch (viewType) {
            case 100:
            case 101:
            case 102:
                return new CommentHolder(PremiumAvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 6:
            case 13:
            case 16:
                return new ActionHolder(PremiumCardBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return new ItemHolder(PremiumButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only when the base class returns 4 does the log's own type replace it; every other base
        // value, and a null item, keeps the base type.
        int viewType = super.getItemViewType(position);
        if (viewType == 4) {
            Log item = (Log) getItem(position);
            if (item != null) {
                viewType = item.getType();
            }
        }
        return viewType;
    }

    public static class PlaceholderHolder extends BindingViewHolder {
        PlaceholderHolder(@NonNull PlainItemBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {

        }
    }

    public class ActionHolder extends BindingViewHolder {
        private final PremiumCardBinding3 binding;

        ActionHolder(@NonNull PremiumCardBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Returning false leaves the long click unconsumed, so the menu opens and other handlers
         * still see the event.
         */
        private boolean onLongPress(@NonNull Log log, View view) {
            // getAdapterPosition is read at press time, not taken from bind time, so it reflects
            // any moves made after the row was bound.
            showMenu(view, log.getId(), getAdapterPosition());
            return false;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                // The cast throws if the adapter's header is not an ItemListener.
                LogItemViewModel viewModel = new LogItemViewModel(item, (FollowItemViewModel.ItemListener) getHeader());
                binding.setViewModel(viewModel);
                // Setting the listener again on each bind replaces the one left from the
                // previously bound log, so a recycled view acts on its current item.
                binding.card.setOnLongClickListener(v -> onLongPress(item, v));
                // Runs the bindings now rather than on the next frame, so a recycled row does not
                // briefly show the previous item's data.
                binding.executePendingBindings();
            }
        }
    }

    public class CommentHolder extends BindingViewHolder {
        private final PremiumAvatarBinding binding;

        CommentHolder(@NonNull PremiumAvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private boolean onLongPress(@NonNull Log log, View view) {
            showMenu(view, log.getId(), getAdapterPosition());
            return false;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                TargetItemViewModel viewModel = new TargetItemViewModel(item, (FollowItemViewModel.ItemListener) getHeader());
                binding.setViewModel(viewModel);
                binding.cardView.setOnLongClickListener(v -> onLongPress(item, v));
                binding.executePendingBindings();
            }
        }
    }

    public class ItemHolder extends BindingViewHolder {
        private final PremiumButtonBinding binding;

        ItemHolder(@NonNull PremiumButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private boolean onLongPress(@NonNull Log log, View view) {
            showMenu(view, log.getId(), getAdapterPosition());
            return false;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                FollowItemViewModel viewModel = new FollowItemViewModel(item, (FollowItemViewModel.ItemListener) getHeader());
                binding.setViewModel(viewModel);
                binding.cardView.setOnLongClickListener(v -> onLongPress(item, v));
                binding.executePendingBindings();
            }
        }
    }
}
