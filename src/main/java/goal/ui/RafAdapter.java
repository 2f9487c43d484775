/*
 * Plain adapter for the goal summary row, binding each goal together with the view model into the
 * goal layout.
 */
package goal.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.GoalBinding;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import com.sylera.raf.data.model.Goal;

public class RafAdapter extends BaseRecyclerAdapter {

    private final GoalsViewModel viewModel;

    public RafAdapter(GoalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public RafHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RafHolder(GoalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is the item list size, so with no goal added the summary row is not shown.
        return getItems().size();
    }

    public class RafHolder extends BindingViewHolder {

        private final GoalBinding binding;

        public RafHolder(GoalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            Goal goal = (Goal) RafAdapter.this.getItems().get(position);
            // A null entry is skipped without binding, so the row keeps its earlier content.
            if (goal != null) {
                binding.setGoal(goal);
                binding.setGoalViewModel(viewModel);
                binding.executePendingBindings();
            }
        }
    }
}
