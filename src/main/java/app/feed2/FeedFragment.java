/*
 * Search results list for one tab. It takes SearchQuery events from the bus, pushes the query into
 * FeedViewModel and shows the returned pages through an ItemAdapter. An infinite-scroll listener
 * asks for further pages through loadNextPage. The adapter and view model live as long as the
 * fragment, while the LiveData observers and the scroll listener are rebuilt with each view.
 * EventBus registration starts in onAttach, ends in onDestroyView and is restored in onViewCreated
 * when the view comes back.
 */
package app.feed2;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.SearchQuery;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import app.databinding.ListBinding;

import options.ItemOptionsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.resources2.LayoutIds;
import app.resources2.LoadState;

import season.SeasonFragment;

import app.ui.util.ItemStatusHelper;

import app.wish.WishFragment;

public class FeedFragment extends BaseFragment<ListBinding, FeedViewModel> implements SearchItemViewModel.Listener, PaginateCallbacks {
    private FeedViewModel viewModel;
    private ItemAdapter adapter;
    private InfiniteScrollListener paginator;
    private int type;
    /**
     * Holds type + 1; SearchQuery events count only when their selected tab matches, e.g. type 0
     * listens to tab 1.
     */
    private int tabId;
    /**
     * Last query actually sent; typing updates only the view model, so repeats of a sent query are
     * ignored.
     */
    private String query = "";

    private void onRetryClick(View v) {
        viewModel.cancelRequest();

    }

    private void openSearchResults(View v) {
        showFragment(WishFragment.newInstance(type, query));
    }

    private boolean onListTouch(View v, MotionEvent event) {
        refreshHost();
        v.performClick();
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }

    private void onRefreshDone(Boolean refreshing) {
        // Taken back once used: the adapter outlives the view, and a re-created view gets the
        // last value again, which would clear the list.
        if (refreshing == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    private void onLoadingStateChanged(LoadState state) {
        if (state != LoadState.LOADING) {
            viewModel.setLoading(false);
        }
    }

    public static FeedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {

        // Observers bound to the view lifecycle end with the view, so attaching them anew on each
        // onViewCreated adds no duplicates.
        viewModel.getData().observe(getViewLifecycleOwner(), adapter::addItems);
        viewModel.getMessage().observe(getViewLifecycleOwner(), adapter::setLoadState);

        // On a refresh, FeedViewModel posts true here before the first page's results, so the old
        // list is cleared before the new page is added.
        viewModel.getError().observe(getViewLifecycleOwner(), this::onRefreshDone);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::onLoadingStateChanged);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListBinding binding = getBinding();

        binding.recyclerView.setOnTouchListener(this::onListTouch);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);
        observeViewModel();
        // onAttach does not run again when only the view is rebuilt, so the registration dropped
        // in onDestroyView is restored here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onItemTapped(Item item) {
        // Opens the season screen only for content type 1 with a non-null status other than
        // "will"; other taps do nothing here.
        if (item.getContentType() == 1 && item.getIsInRaf() != null &&
                !item.getIsInRaf().equals("will")) {
            showFragment(SeasonFragment.newInstance(item.getId()));
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_list;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void loadNextPage(int page) {
        viewModel.loadPage(page, false);
    }

    @Override
    public boolean isLoading() {
        // onSearchQuery uses this to tell whether a new request would be dropped.
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public FeedViewModel createArgument() {
        FeedViewModel.Factory factory = new FeedViewModel.Factory(type);
        // The Factory carries type, so type must be read from the arguments before this runs.
        viewModel = new ViewModelProvider(this, factory).get(FeedViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public boolean hasMorePages() {
        // FeedViewModel calls setHasNext with whether the last response had a next link, so this
        // reports whether more pages exist.
        return viewModel.hasNext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        type = requireArguments().getInt("type");
        tabId = type + 1;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        adapter = new ItemAdapter(this, this::onRetryClick, this::openSearchResults);
        // Needs viewModel already set by createArgument; a null viewModel here throws
        // NullPointerException.
        viewModel.setOwner(this);
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment viewHolder) {
        viewHolder.show(getParentFragmentManager(), viewHolder.getTag());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchQuery(SearchQuery query) {
        if (query.getSelectedTab() == tabId) {
            if (this.query.equals(query.getQuery())) return;

            // Not a send: the list and paginator are reset for the new text without loading. An
            // empty query ends the refresh state with SUCCESS, so nothing shows as pending.
            if (!query.isSendRequest()) {
                viewModel.setQuery(query.getQuery());
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                paginator.reset();
                if (query.getQuery().isEmpty()) {
                    viewModel.getRefreshing().set(false);
                    viewModel.getMessage().postValue(LoadState.SUCCESS);
                } else
                    viewModel.getRefreshing().set(true);
            } else {
                // Checked before loadPage, which returns without a request while LOADING. In that
                // case the query is not recorded, so sending the same text again later is not
                // skipped by the equality check above.
                boolean dropped = isLoading();
                viewModel.loadPage(1, true);
                if (dropped) {
                    viewModel.getRefreshing().set(false);
                    return;
                }
                this.query = query.getQuery();
            }
        }
    }

}
