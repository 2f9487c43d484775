/*
 * Paged RecyclerView adapter for the log feed. It picks one of three row layouts by log type and
 * binds a fresh row model to each row. getItemViewType reports the log's type and
 * createItemViewHolder maps it to a holder. Each holder's bindPosition then builds an
 * ActionItemModel, TargetItemModel or ContentItemModel around the Log. Every model gets the
 * adapter's header, cast to ContentItemModel.ItemListener, as its click listener, and LogFragment
 * sets itself as that header. The base class's empty view holder is PlaceholderViewHolder, which
 * binds nothing.
 */
package app.feed3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Log;

import app.databinding.LayoutBinding;
import app.databinding.PremiumImageBinding;
import app.databinding.PremiumImageBinding2;
import app.databinding.PremiumItemBinding4;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

public class LogAdapter extends LoadStateWrapperAdapter {

    protected LogAdapter() {
        // Log.DIFF_CALLBACK decides which logs count as the same item when new pages are diffed.
        super(Log.DIFF_CALLBACK);
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder(LayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // the view type is the log type
        switch (viewType) {

            // Types 6, 13 and 16 use the ActionItemModel layout, and type 11 uses the
            // TargetItemModel layout. Every other type uses the ContentItemModel layout, so a type
            // 9 log, for example, lands in TargetViewHolder.
            case 6:
            case 13:
            case 16:
                return new ItemViewHolder(PremiumImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 11:
                return new ActionViewHolder(PremiumImageBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return new TargetViewHolder(PremiumItemBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a base type of 0 is replaced, and only when the item is loaded. A null item or a
        // non-zero base type is returned unchanged, and a log of type 0 still yields 0.
        int type = super.getItemViewType(position);
        if (type == 0) {
            Log item = (Log) getItem(position);
            if (item != null) {
                return item.getType();
            }
        }
        return type;
    }

    public static class PlaceholderViewHolder extends BindingViewHolder {

        PlaceholderViewHolder(LayoutBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {

        }
    }

    public class TargetViewHolder extends BindingViewHolder {
        private final PremiumItemBinding4 binding;

        TargetViewHolder(PremiumItemBinding4 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                // The cast throws ClassCastException unless the header set on the adapter
                // implements ItemListener.
                ContentItemModel contentItemModel = new ContentItemModel(item, (ContentItemModel.ItemListener) getHeader());
                binding.setViewModel(contentItemModel);
                // Applies the new model now rather than on the next frame, so a recycled row is
                // laid out with this log's data. A null item leaves the earlier binding in place.
                binding.executePendingBindings();
            }
        }
    }

    public class ItemViewHolder extends BindingViewHolder {
        private final PremiumImageBinding binding;

        ItemViewHolder(PremiumImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                ActionItemModel actionItemModel = new ActionItemModel(item, (ContentItemModel.ItemListener) getHeader());
                binding.setViewModel(actionItemModel);
                binding.executePendingBindings();
            }

        }
    }

    public class ActionViewHolder extends BindingViewHolder {
        private final PremiumImageBinding2 binding;

        ActionViewHolder(PremiumImageBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Log item = (Log) getItem(position);
            if (item != null) {
                TargetItemModel actionItemModel = new TargetItemModel(item, (ContentItemModel.ItemListener) getHeader());
                binding.setViewModel(actionItemModel);
                binding.executePendingBindings();
            }
        }
    }
}
