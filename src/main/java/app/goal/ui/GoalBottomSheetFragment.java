/*
 * Bottom sheet whose arguments carry the goal and the create flag. It builds a GoalViewModel from
 * them, binds the goal to the layout, and makes itself the model's owner through onSaved. A save
 * then passes the goal, the JSON body and the create flag to the Listener the host set, and closes
 * the sheet.
 */
package app.goal.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Goal;

import app.databinding.GoalEditBinding;
import app.resources2.LayoutIds;
import app.ui.base.BaseViewModel;
import app.ui.base.ViewModelBottomSheetFragment;
import okhttp3.RequestBody;

/**
 * Sheet that creates a year's goal or edits one: the movie, serie and book totals go to the
 * listener, which sends them, and the sheet closes.
 */
public class GoalBottomSheetFragment extends ViewModelBottomSheetFragment<GoalEditBinding, GoalViewModel> {

    private Goal goal;
    private boolean create;
    private Listener listener;
    // The view model's owner: hands the goal on and closes the sheet. Held here, as owners are
    // held weakly.
    private final Listener onSaved = this::onGoalSaved;

    public interface Listener {
        void updateGoalStatus(Goal goal, RequestBody body, boolean selected);
    }

    public static GoalBottomSheetFragment newInstance(Goal goal, boolean create) {
        Bundle args = new Bundle();
        // The goal goes in as a Serializable argument, so it comes back with the create flag when
        // the fragment is recreated.
        args.putSerializable("goal", goal);
        args.putBoolean("create", create);
        GoalBottomSheetFragment fragment = new GoalBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are read before super.onCreate, so they are already set for anything the base
        // onCreate does.
        goal = (Goal) requireArguments().getSerializable("goal");
        create = requireArguments().getBoolean("create");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.bottom_sheet_goal_create;
    }

    @Override
    public BaseViewModel createViewModel() {
        // The factory runs only when this fragment has no GoalViewModel stored yet, so a kept
        // model keeps its typed totals; the owner is set again on every call.
        GoalViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new GoalViewModel(goal, create);
            }
        }).get(GoalViewModel.class);
        viewModel.setOwner(onSaved);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getBinding().setGoal(goal);
        super.onViewCreated(view, savedInstanceState);
    }

    private void onGoalSaved(Goal goal, RequestBody body, boolean selected) {
        if (listener != null) {
            listener.updateGoalStatus(goal, body, selected);
        }
        // The sheet closes even when no listener is set, and the totals are then dropped.
        dismiss();
    }
}
