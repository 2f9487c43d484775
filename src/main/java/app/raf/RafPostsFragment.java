/*
 * Shows one tab's paged raf list. The id and type arguments build the RafViewModel, and onCreate
 * subscribes to its paging flow, submitting each PagingData to RafListAdapter. The list is shown
 * through a ConcatAdapter with a load-state footer whose click retries, and each load-state change
 * goes to handleLoadResult with the swipe layout. As RafItemListener, the fragment opens owner
 * profiles, raf details and season screens.
 */
package app.raf;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.base.Item;

import java.util.HashMap;

import app.databinding.ProgressListBinding3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import options.ItemOptionsFragment;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import season.SeasonFragment;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import app.ui.raf.RafMoreFragment;
import app.ui.util.ItemStatusHelper;

public class RafPostsFragment extends BaseFragment<ProgressListBinding3, RafViewModel> implements RafItemViewModel.RafItemListener {
    private ProgressListBinding3 binding;
    private RafViewModel viewModel;
    private RafListAdapter adapter;
    private ConcatAdapter concatAdapter;
    private ClickableItemAdapter refreshCommand;
    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createRequest;
    private int rafId, type;

    @Override
    public int getLayoutId() {
        return LayoutIds.rafPosts;
    }

    @Override
    public String getTitle() {
        return null;
    }

    protected static RafPostsFragment newInstance(int rafId, int type) {
        RafPostsFragment fragment = new RafPostsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", rafId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RafViewModel createArgument() {
        RafViewModel.RafViewModelFactory factory = new RafViewModel.RafViewModelFactory(rafId, type);
        this.viewModel = new ViewModelProvider(this, factory).get(RafViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so they are already set whenever createArgument passes them
        // to the factory.
        rafId = getArguments().getInt("id");
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
        adapter = new RafListAdapter();
        // Must come before any row holder is created, since RafViewHolder reads the header in its
        // constructor.
        adapter.setHeader(this);
        refreshCommand = new ClickableItemAdapter(this::onRefreshClicked);
        // The ConcatAdapter holds the raf list followed by the retry footer.
        concatAdapter = adapter.withLoadStateFooter(refreshCommand);
        viewModel.setOwner(this);
        // The subscription is kept with the view model so it is disposed with it.
        this.viewModel.getDisposables().add(viewModel.getPagerFlow().subscribe(screenEvent -> this.onItemAdded((PagingData) screenEvent)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept for createRequest and hideLoadingBar, which read the swipe layout and progress bar.
        binding = getBinding();
        binding.swipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(concatAdapter);
        // Added here and removed in onDestroyView, so no load-state callback touches a destroyed
        // view's binding.
        adapter.addLoadStateListener(loadStateListener);
        // Only ever hides the progress bar; nothing here shows it again.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> hideLoadingBar((Boolean) loading));
    }

    @Override
    public void onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public void onItemTapped(Item item) {
        // Opens the season screen only for content type 1 with an isInRaf value other than "will".
        if (item.getContentType() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will"))
            showFragment(SeasonFragment.newInstance(item.getId()));
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    private void onRefreshClicked(View view) {
        // Retries only the failed load.
        adapter.retry();
    }

    private void onSwipeRefresh() {
        // Reloads the list from its first page.
        adapter.refresh();
    }

    private Unit createRequest(CombinedLoadStates loadArgs) {
        return handleLoadResult(binding.swipeRefresh, viewModel, adapter, refreshCommand, loadArgs);
    }

    private void onItemAdded(PagingData screenEvent) {
        // Submits against the fragment lifecycle, which outlasts the view.
        adapter.submitData(getLifecycle(), screenEvent);
    }

    private void hideLoadingBar(Boolean loading) {
        if (!loading && binding.progress.getVisibility() == View.VISIBLE) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void openOwnerProfile(int ownerId, String ownerName, String ownerImage, String ownerImageLand) {
        showFragment(ProfileFragment.newInstance(ownerId, ownerName, ownerImage, ownerImageLand));
    }

    @Override
    public void openRaf(String rafText, int id) {
        // Opens the raf detail with this tab's type and an empty map.
        showFragment(RafMoreFragment.newInstance(rafText, id, type, new HashMap<>()));
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment viewHolder) {
        // Uses the child fragment manager.
        viewHolder.show(getChildFragmentManager(), viewHolder.getTag());
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }
}
