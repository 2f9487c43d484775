/*
 * Shows a filter header and the post list in one ConcatAdapter and keeps them in step with a
 * PostViewModel and the saved preferences. The filter is read from preferences before the view
 * model exists, because the factory takes the order key and type list. Later changes go to the
 * view model through setItemId and setCategory, each followed by a reload from page 1. Further
 * pages come from InfiniteScrollListener, which this fragment answers through loadNextPage,
 * isLoading and hasMorePages. Event bus posts reload, update or remove rows while the fragment is
 * attached.
 */
package home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FragmentHomeBinding;
import app.feed.post.BasePostFragment;
import app.feed.post.PinStateListener;
import app.feed.post.PostActionListener;
import app.picker.Item;
import app.picker.PickerFragment;
import app.post.PostMenu;
import app.posts.PostAdapter;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.StringRes;
import app.ui.util.MessageUtils;

import com.sylera.raf.data.model.eventbus.BottomNavigationViewReClick;
import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import filter.FilterAdapter;
import filter.FilterItemState;
import filter.SortFilter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import viewmodel.PostViewModel;

/**
 * Tab 0: the post feed (RafApi.getPosts through viewmodel.PostViewModel) under a header row
 * (item_header_home) that picks the order (follow, newest, popular) in a bottom sheet and toggles
 * the content types shown. The choices are kept in the "home" preferences, under "home_option"
 * and the keys that FilterItemState names.
 */
public class HomeFragment extends BasePostFragment<FragmentHomeBinding, PostViewModel>
        implements PinStateListener, PaginateCallbacks, FilterItemState.Listener, PickerFragment.ItemClickListener {

    private FragmentHomeBinding binding;
    private PostViewModel viewModel;
    private SharedPreferences preferences;
    private FilterAdapter filterAdapter;
    private PostAdapter adapter;
    private InfiniteScrollListener paginator;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The option the server gets is the chosen entry's key; the types are the enabled ones' numbers
     * (0 movie, 1 serie, 2 book, 3 independent), comma separated.
     */
    private static String option(SortFilter filter) {
        return ((Item) filter.getOptions().get(filter.getSelectedIndex())).getLabel();
    }

    private static String types(SortFilter filter) {
        StringBuilder types = new StringBuilder();
        boolean[] enabled = {filter.getMovieEnabled(), filter.getSerieEnabled(), filter.getBookEnabled(), filter.getIndependentEnabled()};
        for (int i = 0; i < enabled.length; i++) {
            // Commas go only between entries: movie, book and independent on with serie off give
            // "0,2,3"; all off gives an empty string.
            if (enabled[i]) types.append(types.length() == 0 ? "" : ",").append(i);
        }
        return types.toString();
    }

    private void reload() {
        // The scroll listener is reset first so its paging starts over along with page 1.
        paginator.reset();
        viewModel.loadPosts(1, true);
    }

    private void onLoadStateChanged(LoadState loadState) {
        // Any state change ends a pull-to-refresh spinner, while the progress bar hides only once
        // the state leaves LOADING.
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
        if (loadState != LoadState.LOADING) binding.progressBar.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = requireContext().getSharedPreferences("home", Context.MODE_PRIVATE);
        // Built before super.onCreate because createArgument, which assigns viewModel, reads this
        // adapter's filter; for the same reason viewModel is used only after super.onCreate. Every
        // toggle defaults to on and the order to index 0.
        filterAdapter = new FilterAdapter(preferences.getInt("home_option", 0),
                preferences.getBoolean("home_show_movie", true), preferences.getBoolean("home_show_serie", true),
                preferences.getBoolean("home_show_book", true), preferences.getBoolean("home_show_independent", true), this);
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
        // The feed's rows are the feeds' PostMenu, whose own post offers "Hide post".
        adapter = new PostAdapter(this, v -> viewModel.cancelRequest()) {
            @Override
            protected app.feed.post.PostViewModel createOptionsMenu(ResponsePost.Post post, PostActionListener listener) {
                return new PostMenu(post, listener);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ConcatAdapter(filterAdapter, adapter));
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        // A new listener for each view, attached to the list so it can ask for further pages as
        // the user scrolls.
        binding.recyclerView.addOnScrollListener(paginator);

        // Each delivered page is appended; the list is cleared only through the error observer
        // below.
        viewModel.getData().observe(getViewLifecycleOwner(), posts -> adapter.addItems((List) posts));
        // The same value that isLoading reads, so a page request counts as running while the state
        // is LOADING.
        viewModel.getMessage().observe(getViewLifecycleOwner(), state -> adapter.setLoadState((LoadState) state));
        // Taken back once used: the adapter outlives the view, and a re-created view gets the last
        // value again, which would clear the list.
        viewModel.getError().observe(getViewLifecycleOwner(), refreshed -> {
            if (refreshed == null) return;
            adapter.clearItems();
            viewModel.getError().setValue(null);
        });
        viewModel.getProgress().observe(getViewLifecycleOwner(), state -> onLoadStateChanged((LoadState) state));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_home;
    }

    @Override
    public String getTitle() {
        return "HomeScreen";
    }

    @Override
    public PostViewModel createArgument() {
        SortFilter filter = filterAdapter.getFilter();
        // The factory runs only when this fragment has no PostViewModel yet, so the saved order
        // and types apply at first creation; afterwards they change through setItemId and
        // setCategory.
        viewModel = new ViewModelProvider(this, new PostViewModel.Factory(option(filter), types(filter))).get(PostViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Registered before the base onAttach and removed in onDetach, so events reach the
        // fragment for as long as it is attached.
        EventBus.getDefault().register(this);
        requireArguments().putString("title", context.getString(StringRes.home_title));
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages pass false, unlike the true that reload passes with page 1.
        viewModel.loadPosts(page, false);
    }

    @Override
    public boolean isLoading() {
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void onItemSelected(View view, SortFilter sortFilter) {
        PickerFragment picker = PickerFragment.newInstance(sortFilter);
        // The picker reports back to onOptionSelected on this fragment.
        picker.setItemClickListener(this);
        picker.show(getChildFragmentManager(), picker.getTag());
    }

    @Override
    public void onOptionSelected(View v, Item item, int position) {
        SortFilter filter = filterAdapter.getFilter();
        // Both index and option are set so the header redraws with the new choice; the index is
        // also what onCreate reads back from "home_option".
        filter.setSelectedIndex(position);
        filter.setSelectedOption(item);
        // Position 0 within the filter adapter is the header row to redraw.
        filterAdapter.notifyItemChanged(0);
        preferences.edit().putInt("home_option", position).apply();
        viewModel.setItemId(option(filter));
        reload();
    }

    @Override
    public void onFilterToggled(View view, int type, String key, boolean enabled) {
        preferences.edit().putBoolean(key, enabled).apply();
        // The enabled value is not applied here; the type list is rebuilt from the filter's own
        // flags and sent before reloading.
        viewModel.setCategory(types(filterAdapter.getFilter()));
        reload();
    }

    @Override
    public void onLimitReached() {
        MessageUtils.show(requireView(), getString(StringRes.home_type_limit));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost post) {
        // State 1 rebuilds the feed, 2 and 3 change one row in place through the adapter, and
        // other states are ignored.
        if (post.getState() == 1) reload();
        else if (post.getState() == 2) post.update(adapter);
        else if (post.getState() == 3) post.delete(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReClick(BottomNavigationViewReClick event) {
        // Only a re-click on tab 0, this feed, reaches the scroller.
        if (event.getFragmentType() == 0) setupScroller(binding.recyclerView);
    }
}
