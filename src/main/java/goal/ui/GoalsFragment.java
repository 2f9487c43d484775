/*
 * Screen listing the goals for one year, stacking a summary adapter above the paged goal rows and
 * a footer button that retries loading. onCreate reads the year, builds the adapters and
 * subscribes the view model's paging stream into the paged adapter; onViewCreated wires swipe
 * refresh, the load-state listener and the view model's LiveData for loading, access and the
 * summary goal. The fragment also listens for goal taps, the goal bottom sheet and item actions,
 * routing them to dialogs, other screens or the view model.
 */
package goal.ui;

import androidx.paging.PagingData;
import addraf.AddRafDialog;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import app.databinding.SwipeListBinding2;
import app.filter.ItemViewModel;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import app.ui.util.ItemStatusHelper;

import com.sylera.raf.data.model.Goal;
import com.sylera.raf.data.model.base.Item;

import app.popups.SingleActionDialog;

import season.SeasonFragment;

import app.goal.ui.GoalBottomSheetFragment;

import okhttp3.RequestBody;

import options.ItemOptionsFragment;

import androidx.paging.CombinedLoadStates;

import billing.SupportUsFragment;

import app.raf.RafTabsFragment;

import app.resources2.LayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGraph;

public class GoalsFragment extends BaseFragment<SwipeListBinding2, GoalsViewModel>
        implements GoalActionListener, GoalBottomSheetFragment.Listener, ItemViewModel.ItemActionListener {
    private int year;
    private ConcatAdapter concatAdapter;
    private GoalsAdapter goalsAdapter;
    private RafAdapter goalAdapter;
    private ClickableItemAdapter addButtonAdapter;
    private GoalsViewModel viewModel;
    private SwipeListBinding2 binding;
    /**
     * Kept in a field so onDestroyView removes the same listener instance that onViewCreated
     * added.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createPresenter;

    private void onAddClicked(View view) {
        goalsAdapter.retry();
    }

    private void onAddRafClicked(View view) {
        AddRafDialog dialog = AddRafDialog.newInstance();
        // Confirming the dialog opens the selection tabs for the current user.
        dialog.setListener((AddRafDialog.Listener) this::openRafSelection);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    private void openNewGoalDialog() {
        showFragment(SupportUsFragment.newInstance());
    }

    private void openRafSelection() {
        AppGraph session = AppGraph.getInstance();
        RafTabsFragment selectionFragment = RafTabsFragment.newInstance(session.getUserId(), 0, null);
        showFragment(selectionFragment);
    }

    private void onRefresh() {
        goalsAdapter.refresh();
    }

    private Unit createPresenter(CombinedLoadStates presenter) {
        // Each load-state change goes to the base class helper together with the swipe layout, the
        // view model and both adapters.
        return handleLoadResult(binding.swipeRefresh, viewModel, goalsAdapter, addButtonAdapter, presenter);
    }

    private void submitPageData(PagingData snapshot) {
        goalsAdapter.submitData(getLifecycle(), snapshot);
    }

    private void showRefreshing(Boolean refreshing) {
        // The spinner is shown on every emission; a false value also asks the paged adapter to
        // refresh.
        binding.swipeRefresh.setRefreshing(true);
        if (!refreshing) {
            goalsAdapter.refresh();
        }
    }

    private void toggleEmptyState(Boolean reached) {
        // A true value hides the premium button bar; false shows it and clears the loading flag,
        // e.g. after onLoadError posts false for a 403.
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
        // The summary adapter holds at most one goal: it is cleared, given the newest totals and
        // fully redrawn.
        goalAdapter.clearItems();
        goalAdapter.addItem(goal);
        goalAdapter.notifyDataSetChanged();
    }

    private void openRafFromEmpty(View v) {
        showFragment(SupportUsFragment.newInstance());
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        binding = getBinding();
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setHasFixedSize(true);
        // concatAdapter, goalsAdapter and viewModel are set in onCreate and createArgument, which must
        // already have run.
        binding.recyclerView.setAdapter(concatAdapter);
        goalsAdapter.addLoadStateListener(loadStateListener);

        // Observers are tied to the view lifecycle so they stop with the view and are not doubled
        // when the view is recreated.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), refreshing -> showRefreshing((Boolean) refreshing));
        viewModel.getReachable().observe(getViewLifecycleOwner(), reached -> toggleEmptyState((Boolean) reached));
        viewModel.getGoalUpdates().observe(getViewLifecycleOwner(), goal -> showGoalSummary((Goal) goal));
        binding.premiumNeed.actionButton.setOnClickListener(this::openRafFromEmpty);

    }

    @Override
    public void onDestroyView() {
        goalsAdapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    private void openSelectGoalDialog() {
        showFragment(SupportUsFragment.newInstance());
    }

    public static GoalsFragment newInstance() {
        // The drawer opens the goals of the current year.
        return newInstance(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static GoalsFragment newInstance(int year) {
        GoalsFragment fragment = new GoalsFragment();
        Bundle params = new Bundle();
        // The year travels in the arguments and is read back in onCreate.
        params.putInt("year", year);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onItemTapped(Item item) {
        if (item.getContentType() == 1) {
            // Only content type 1 with a non-null raf status other than "will" opens the season
            // screen; other taps do nothing.
            if (item.getIsInRaf() != null && !item.getIsInRaf().equals("will")) {
                SeasonFragment tv = SeasonFragment.newInstance(item.getId());
                showFragment(tv);
            }
        }
    }

    @Override
    public void onGoalClicked(View v, Goal item, boolean selected) {
        GoalBottomSheetFragment bottomSheet = GoalBottomSheetFragment.newInstance(item, selected);
        bottomSheet.setListener(this);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void updateGoalStatus(Goal goal, RequestBody body, boolean selected) {
        viewModel.updateGoalStatus(goal, body, selected);
    }

    @Override
    public void onLoadError(int code) {
        // Only HTTP 403 marks the goals as unreachable; any other code posts true.
        viewModel.getReachable().postValue(code != 403);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // year is read before super.onCreate because createArgument builds the view model factory
        // from it, and viewModel is already needed a few lines below.
        year = requireArguments().getInt("year");
        super.onCreate(savedInstanceState);

        goalsAdapter = new GoalsAdapter(viewModel, this, this, this::onAddRafClicked);
        goalAdapter = new RafAdapter(viewModel);
        addButtonAdapter = new ClickableItemAdapter(this::onAddClicked);

        // The load-state footer is placed after the goals, then the summary adapter is inserted at
        // index 0 so it sits above them.
        concatAdapter = goalsAdapter.withLoadStateFooter(addButtonAdapter);
        concatAdapter.addAdapter(0, goalAdapter);
        // Makes this fragment the owner that the view model casts to GoalActionListener for load
        // errors and goal taps.
        viewModel.setOwner(this);
        // Each paging snapshot from the view model is submitted to the paged adapter with the
        // fragment's lifecycle.
        viewModel.getDisposables().add(viewModel.getPaginator().subscribe(data -> submitPageData((PagingData) data)));
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public GoalsViewModel createArgument() {
        GoalsViewModel.GoalsViewModelFactory viewModelFactory = new GoalsViewModel.GoalsViewModelFactory(year);
        // The factory captures year so the provider can build the view model with it; later calls
        // on the same owner return the existing instance.
        return viewModel = new ViewModelProvider(this, viewModelFactory).get(GoalsViewModel.class);
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment holder) {
        // An item with an id opens its options sheet; one without an id gets a confirm dialog
        // whose confirm opens the support screen.
        if (item.getId() != null) {
            holder.show(getChildFragmentManager(), holder.getTag());
        } else {
            SingleActionDialog selectionFragment = SingleActionDialog.newInstance();
            selectionFragment.setConfirmListener((SingleActionDialog.ConfirmListener) this::openSelectGoalDialog);
            selectionFragment.show(getChildFragmentManager(), selectionFragment.getTag());
        }


    }

    @Override
    public void onItemSelected(Item v) {
        // Same split as bindItemState: an item with an id is shown, and one without leads through
        // a confirm dialog to the support screen.
        if (v.getId() != null) {
            showItem(v);
        } else {
            SingleActionDialog selectionFragment = SingleActionDialog.newInstance();
            selectionFragment.setConfirmListener((SingleActionDialog.ConfirmListener) this::openNewGoalDialog);
            selectionFragment.show(getChildFragmentManager(), selectionFragment.getTag());
        }

    }
}
