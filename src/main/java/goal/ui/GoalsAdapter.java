/*
 * Paged adapter for goal rows, built on a load-state wrapper given the goal diff callback and the
 * action listener. An item row binds a goal with the view model as summary and fills a nested
 * RafItemsAdapter with the goal's items, while the empty row binds a locally made goal for the
 * view model's year with the view model as its listener. Header-card taps inside the nested lists
 * go to the click listener, and item actions go to the item callback.
 */
package goal.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.GoalItemBinding;
import app.databinding.GoalItemBinding2;
import app.filter.ItemViewModel;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;
import app.ui.util.SpacingItemDecoration;

import com.sylera.raf.data.model.Goal;

public class GoalsAdapter extends LoadStateWrapperAdapter {

    private final GoalsViewModel viewModel;
    private final View.OnClickListener onClickListener;
    private final ItemViewModel.ItemActionListener rafCallback;

    protected GoalsAdapter(GoalsViewModel viewModel, GoalActionListener listener, ItemViewModel.ItemActionListener rafCallback, View.OnClickListener onClickListener) {
        super(Goal.DIFF_CALLBACK, listener);
        this.viewModel = viewModel;
        this.onClickListener = onClickListener;
        this.rafCallback = rafCallback;
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new GoalHolder(GoalItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new GoalListHolder(GoalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class GoalListHolder extends BindingViewHolder {

        private final GoalItemBinding binding;
        private final RafItemsAdapter goalAdapter;

        public GoalListHolder(GoalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Each row holder owns one nested adapter, created once and reused for every goal
            // bound to the row.
            goalAdapter = new RafItemsAdapter(rafCallback, onClickListener);
            binding.recycler.setHasFixedSize(true);
            binding.recycler.setAdapter(goalAdapter);
            binding.recycler.addItemDecoration(new SpacingItemDecoration(2, 0, 2, 0));
        }

        @Override
        public void bindPosition(int position) {
            Goal goal = (Goal) GoalsAdapter.this.getItem(position);
            // getItem may give null for a placeholder; the row then keeps its earlier bindings and
            // only flushes pending ones.
            if (goal != null) {
                binding.setGoal(goal);
                binding.setSummary(viewModel);

                // Clearing first stops a recycled row from still showing the items of the goal it
                // held before.
                goalAdapter.clearItems();
                goalAdapter.addItems(goal.getItems());
            }
            binding.executePendingBindings();
        }
    }


    public class GoalHolder extends BindingViewHolder {

        private final GoalItemBinding2 binding;
        private final Goal goal;

        public GoalHolder(GoalItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Built once per holder from the view model's year; bindPosition ignores the position
            // and rebinds this same goal.
            goal = new Goal(viewModel.getYear());
        }

        @Override
        public void bindPosition(int position) {
            binding.setGoal(goal);
            binding.setListener(viewModel);
            binding.executePendingBindings();
        }
    }
}
