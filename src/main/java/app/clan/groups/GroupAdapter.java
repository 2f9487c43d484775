/*
 * Binds a list of Group items to ItemBinding rows. Each row is inflated at a fixed width and, on
 * every bind, gets a new ColorPresenter carrying the group and the current click listener.
 */
package app.clan.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Group;

import app.color.ColorPresenter;
import app.databinding.ItemBinding;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import util.DimensionUtils;

/**
 * A row of groups (clans) as tag buttons of the given width in dp; an empty list shows no
 * button.
 */
public class GroupAdapter extends BaseRecyclerAdapter {

    public interface OnGroupClickListener {
        void onGroupClick(Group group, View view);
    }

    private final int widthDp;
    private OnGroupClickListener listener;

    public GroupAdapter(int widthDp, OnGroupClickListener listener) {
        this.widthDp = widthDp;
        this.listener = listener;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        // Rows already bound keep the listener they were built with until they are bound again.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every row gets the same width, converted from widthDp by DimensionUtils for the parent's
        // context.
        binding.getRoot().getLayoutParams().width = DimensionUtils.dpToPx(parent.getContext(), widthDp);
        return new GroupHolder(binding);
    }

    class GroupHolder extends BindingViewHolder {
        private final ItemBinding binding;

        GroupHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            binding.setItemModel(new ColorPresenter((Group) getItems().get(position), listener));
            // Runs the binding now, so the row shows the new group before it is drawn rather than
            // on the next frame.
            binding.executePendingBindings();
        }
    }
}
