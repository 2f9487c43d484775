package goal.ui;

import androidx.paging.PagingData;
import addraf.AddRafDialog;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.e_2;

import app.databinding.SwipeListBinding2;
import app.filter.ItemViewModel;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import app.ui.util.ItemStatusHelper;

import com.sylera.raf.data.model.Goal;
import com.sylera.raf.data.model.base.Item;

import confirm.ConfirmDialog;

import detail.ItemDetailFragment;

import app.goal.ui.GoalBottomSheetFragment;

import okhttp3.RequestBody;

import itemactions.ItemActionDialog;

import paging.LoadStates;

import premium.PremiumFragment;

import rafselection.RafSelectionFragment;

import app.resources2.LayoutIds;

import kotlin.Unit;

import app.core.AppGraph;

/**
 * Shows one year's goals: a summary adapter joined with the paged goal list, plus a retry footer.
 */
public class GoalsFragment extends BaseFragment<SwipeListBinding2, GoalsViewModel>
        implements GoalActionListener, GoalBottomSheetFragment.Listener, ItemViewModel.ItemActionListener {
    private int year;
    private e_2 concatAdapter;
    private GoalsAdapter goalsAdapter;
    private RafAdapter goalAdapter;
    private ClickableItemAdapter addButtonAdapter;
    private GoalsViewModel viewModel;
    private SwipeListBinding2 binding;

    private void onAddClicked(View view) {
        // The footer click retries the paged load; it does not add anything.
        goalsAdapter.retry();
    }

    private void onAddRafClicked(View view) {
        AddRafDialog dialog = AddRafDialog.newInstance();
        dialog.setListener((AddRafDialog.Listener) this::openRafSelection);
        dialog.V5(a3(), dialog.D3());
    }

    private void openNewGoalDialog() {
        navigateTo(PremiumFragment.newInstance());
    }

    private void openRafSelection() {
        AppGraph session = AppGraph.getInstance();
        RafSelectionFragment selectionFragment = RafSelectionFragment.newInstance(session.getUserId(), 0, null);
        navigateTo(selectionFragment);
    }

    private void onRefresh() {
        goalsAdapter.refresh();
    }

    private Unit createPresenter(LoadStates presenter) {
        return bindLoadStates(binding.swipeRefresh, viewModel, goalsAdapter, addButtonAdapter, presenter);
    }

    private void submitPageData(PagingData snapshot) {
        goalsAdapter.submitData(A2(), snapshot);
    }

    private void showRefreshing(Boolean refreshing) {
        // The indicator is switched on for either value. A false value also reloads the goal list.
        binding.swipeRefresh.setRefreshing(true);
        if (!refreshing) {
            goalsAdapter.refresh();
        }
    }

    private void toggleEmptyState(Boolean reached) {
        // True hides the premium prompt. False shows it and clears the loading flag; onLoadError
        // sets false on a 403.
        if (reached) {
            binding.premiumNeed.buttonBar.setVisibility(View.GONE);
        } else {
            binding.premiumNeed.buttonBar.setVisibility(View.VISIBLE);
            viewModel.setLoading(false);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_goals;
    }

    @Override
    public String getTitle() {
        return "GoalScreen";
    }

    private void showGoalSummary(Goal goal) {
        goalAdapter.clearItems();
        // The summary adapter always holds exactly one goal, replaced each time a new aggregate
        // arrives.
        goalAdapter.addItem(goal);
        goalAdapter.o();
    }

    private void openRafFromEmpty(View v) {
        navigateTo(PremiumFragment.newInstance());
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        binding = getBinding();
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setHasFixedSize(true);
        // concatAdapter, goalsAdapter and viewModel are set in c4 and createViewModel, which must
        // already have run.
        binding.recyclerView.setAdapter(concatAdapter);
        goalsAdapter.addLoadStateListener(loadStates -> createPresenter((LoadStates) loadStates));

        // The subscription is added to the view model's disposables, so it is tied to the view
        // model rather than to this view.
        viewModel.getDisposables().add(viewModel.getPaginator().subscribe(data -> submitPageData((PagingData) data)));
        viewModel.getLoadingState().g(G3(), refreshing -> showRefreshing((Boolean) refreshing));
        viewModel.getReachable().g(G3(), reached -> toggleEmptyState((Boolean) reached));
        viewModel.getGoalUpdates().g(G3(), goal -> showGoalSummary((Goal) goal));
        binding.premiumNeed.actionButton.setOnClickListener(this::openRafFromEmpty);

    }

    private void openSelectGoalDialog() {
        navigateTo(PremiumFragment.newInstance());
    }

    public static GoalsFragment newInstance(int year) {
        GoalsFragment fragment = new GoalsFragment();
        Bundle params = new Bundle();
        // The year travels in the arguments and is read back in c4.
        params.putInt("year", year);
        fragment.o5(params);
        return fragment;
    }

    @Override
    public void onItemTapped(Item item) {
        // Only content type 1 opens details, and only when the in-raf value is present and not
        // "will".
        if (item.getContentType() == 1) {
            if (item.getIsInRaf() != null && !item.getIsInRaf().equals("will")) {
                ItemDetailFragment tv = ItemDetailFragment.newInstance(item.getId());
                navigateTo(tv);
            }
        }
    }

    @Override
    public void onGoalClicked(View v, Goal item, boolean selected) {
        GoalBottomSheetFragment bottomSheet = GoalBottomSheetFragment.newInstance(item, selected);
        bottomSheet.setListener(this);
        bottomSheet.V5(a3(), bottomSheet.D3());
    }

    @Override
    public void updateGoalStatus(Goal goal, RequestBody body, boolean selected) {
        viewModel.updateGoalStatus(goal, body, selected);
    }

    @Override
    public void onLoadError(int code) {
        // A 403 marks the goals as not reachable. Any other code marks them reachable.
        viewModel.getReachable().k(code != 403);
    }

    @Override
    public void c4(Bundle savedInstanceState) {
        // Read before the view model is used, since its factory takes this year.
        year = f5().getInt("year");
        super.c4(savedInstanceState);

        // This fragment acts as both the goal action listener and the item action listener.
        goalsAdapter = new GoalsAdapter(viewModel, this, this, this::onAddRafClicked);
        goalAdapter = new RafAdapter(viewModel);
        addButtonAdapter = new ClickableItemAdapter(this::onAddClicked);

        concatAdapter = goalsAdapter.withFooter(addButtonAdapter);
        concatAdapter.L(0, goalAdapter);
        // Lets the view model call back into this fragment by casting its owner to
        // GoalActionListener.
        viewModel.setOwner(this);
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public GoalsViewModel createViewModel() {
        GoalsViewModel.GoalsViewModelFactory viewModelFactory = new GoalsViewModel.GoalsViewModelFactory(year);
        return viewModel = new V_2(this, viewModelFactory).a(GoalsViewModel.class);
    }

    @Override
    public void bindItemState(Item item, ItemActionDialog holder) {
        // An item with an id opens its action dialog. Without an id, a confirmation leads to the
        // premium screen instead.
        if (item.getId() != null) {
            holder.V5(a3(), holder.D3());
        } else {
            ConfirmDialog selectionFragment = ConfirmDialog.newInstance();
            selectionFragment.setListener((ConfirmDialog.Listener) this::openSelectGoalDialog);
            selectionFragment.V5(a3(), selectionFragment.D3());
        }


    }

    @Override
    public void onItemSelected(Item v) {
        // An item with an id is opened directly. Without an id, a confirmation leads to the
        // premium screen.
        if (v.getId() != null) {
            openItem(v);
        } else {
            ConfirmDialog selectionFragment = ConfirmDialog.newInstance();
            selectionFragment.setListener((ConfirmDialog.Listener) this::openNewGoalDialog);
            selectionFragment.V5(a3(), selectionFragment.D3());
        }

    }
}
