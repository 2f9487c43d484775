/*
 * Shows the paged activity log and turns row clicks into navigation. onCreate builds the
 * LogAdapter, its load-state footer and the ConcatAdapter. It also subscribes to the view model's
 * paging flow, so each PagingData is submitted to the adapter. onViewCreated then attaches the
 * ConcatAdapter, swipe-to-refresh and the load-state listener, which passes each state to
 * handleLoadResult. As the adapter's header, the fragment receives ItemListener calls and opens a
 * profile, a post or an item.
 */
package app.feed3;

import app.databinding.RefreshListBinding10;
import app.list.PostFragment;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.base.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LogFragment extends BaseFragment<RefreshListBinding10, LogViewModel> implements ContentItemModel.ItemListener {

    private RefreshListBinding10 binding;
    private LogViewModel viewModel;
    private LogAdapter adapter;
    private ClickableItemAdapter headerAdapter;
    private ConcatAdapter concatAdapter;
    /**
     * Kept as one instance because removeLoadStateListener must get the same object that
     * addLoadStateListener got, and a fresh method reference would not match.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::buildPageLoad;

    public LogFragment() {

    }

    private Unit buildPageLoad(CombinedLoadStates loadStates) {
        return handleLoadResult(binding.swipeRefresh, viewModel, adapter, headerAdapter, loadStates);
    }

    /**
     * The footer's click retries the failed load.
     */
    private void onHeaderClick(View view) {
        adapter.retry();
    }

    private void onRefresh() {
        adapter.refresh();
    }

    private void handleEvent(PagingData pagingData) {
        // Tied to the fragment's lifecycle rather than the view's.
        adapter.submitData(getLifecycle(), pagingData);
    }

    public static LogFragment newInstance() {
        Bundle args = new Bundle();
        LogFragment fragment = new LogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();

        binding.swipeRefresh.setOnRefreshListener(() -> {
            onRefresh();
        });

        binding.recyclerView.setHasFixedSize(true);
        // concatAdapter is built in onCreate. If onCreate has not run yet, this sets a null adapter.
        binding.recyclerView.setAdapter(concatAdapter);

        adapter.addLoadStateListener(loadStateListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is destroyed, so the listener stops calling buildPageLoad, which
        // reads binding.swipeRefresh.
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentLog;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public LogViewModel createArgument() {
        // Also stored in the field, because onCreate and the listeners read viewModel directly.
        viewModel = new ViewModelProvider(this).get(LogViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LogAdapter();
        adapter.setHeader(this);
        headerAdapter = new ClickableItemAdapter(view -> onHeaderClick(view));
        concatAdapter = adapter.withLoadStateFooter(headerAdapter);
        // Needs createArgument to have run first, otherwise viewModel is null here.
        viewModel.setOwner(this);
        // The subscription goes into the view model's disposables rather than a fragment field, so
        // it follows the view model's lifetime.
        viewModel.getDisposables().add(viewModel.getPagingFlow().subscribe(pagingData -> {
            handleEvent((PagingData) pagingData);
        }));
    }

    @Override
    public void onActorClicked(int id, String username, String imageSm, String imageLand) {
        showFragment(ProfileFragment.newInstance(id, username, imageSm, imageLand));
    }

    @Override
    public void onActionClicked(int postId, int commentId) {
        showFragment(PostFragment.newInstance(postId, commentId, false, false));
    }

    @Override
    public void onTargetClicked(Item item) {
        showItem(item);
    }
}
