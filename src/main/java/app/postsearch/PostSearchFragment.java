/*
 * Runs a search screen whose query box lives in the options menu. Each text value is lowercased
 * and trimmed, and it resets the list, paginator and view model query at once. After 400 ms with
 * no new value, page 1 is requested as a fresh load. Later pages come from InfiniteScrollListener
 * through loadNextPage, gated by isLoading and hasMorePages. The FeedViewModel's LiveData drive
 * the ItemAdapter: data values are appended, message sets the footer state, and a non-null error
 * value empties the list. A selected item goes to the OnPostSelectedListener, or, when the viewer
 * already has a post for it, to a dialog that opens or edits that post.
 */
package app.postsearch;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;

import java.util.concurrent.TimeUnit;

import app.databinding.ListBinding;
import app.feed2.FeedViewModel;
import app.feed2.ItemAdapter;
import app.feed2.SearchItemViewModel;
import app.list.PostFragment;
import app.network.ApiErrorHandler;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.MenuIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import options.ItemOptionsFragment;
import season.SeasonFragment;
import app.ui.base.BaseFragment;
import app.ui.util.DialogUtils;
import app.ui.util.ItemStatusHelper;
import app.ui.util.SearchEvents;
import app.wish.WishFragment;

public class PostSearchFragment extends BaseFragment<ListBinding, FeedViewModel> implements SearchItemViewModel.Listener, PaginateCallbacks {

    /**
     * Assigned only in createArgument; onCreate calls setOwner on it right after super.onCreate,
     * so it must be filled by then.
     */
    private FeedViewModel viewModel;
    private ItemAdapter adapter;
    private SearchView searchView;
    private EditText searchEditText;
    /**
     * Chooses the view model factory and the search hint, and is passed on to the selection
     * listener and WishFragment.
     */
    private int type;
    /**
     * Created in onViewCreated; onQueryChanged resets it on every query value.
     */
    private InfiniteScrollListener paginator;
    private OnPostSelectedListener listener;
    /**
     * Holds the query subscription so a later menu inflation and onDestroy can dispose the earlier
     * one.
     */
    private Disposable searchDisposable;

    @Override
    public int getLayoutId() {
        return LayoutIds.postSearch;
    }

    @Override
    public String getTitle() {
        return "PostAddSecondScreen";
    }

    @Override
    public void loadNextPage(int page) {
        // Called by the paginator for pages after the first; the first page is requested from
        // loadFirstPage with true as the second argument instead.
        viewModel.loadPage(page, false);
    }

    @Override
    public boolean isLoading() {
        // Compares the current message with LOADING by reference, so a null message counts as not
        // loading.
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    /**
     * Only types 0, 1 and 2 get their own search hint in updateHint; any other value keeps the
     * layout's hint.
     */
    public static PostSearchFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PostSearchFragment fragment = new PostSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so type is already set whenever createArgument passes it to
        // the view model factory.
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The two extra callbacks serve the adapter's retry and search footers.
        adapter = new ItemAdapter(this, this::onRetryClicked, this::onSearchClicked);
        viewModel.setOwner(this);
    }

    @Override
    public void onDestroy() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public FeedViewModel createArgument() {
        FeedViewModel.Factory factory = new FeedViewModel.Factory(type);
        this.viewModel = new ViewModelProvider(this, factory).get(FeedViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListBinding binding = getBinding();
        // Each touch on the list runs refreshHost; the listener returns false, so the list still
        // receives the event and keeps scrolling.
        binding.recyclerView.setOnTouchListener(this::onListTouched);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Must exist before the first query value, since onQueryChanged calls reset on it.
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);

        observeViewModel();

    }
    @Override
    public void onItemTapped(Item item) {
        // Opens the season screen only for content type 1 with an isInRaf value other than "will";
        // any other tap does nothing.
        if (item.getContentType() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will"))
            showFragment(SeasonFragment.newInstance(item.getId()));
    }


    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(MenuIds.searchMenu, menu);
        MenuItem item = menu.findItem(ViewIds.searchAction);
        searchView = (SearchView) item.getActionView();

        // The box is opened expanded, stays expanded, and may fill the whole toolbar width.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.findViewById(ViewIds.searchIcon).setVisibility(View.GONE);
        searchEditText = searchView.findViewById(ViewIds.searchText);
        searchView.findViewById(ViewIds.searchPlate).setBackgroundColor(android.graphics.Color.TRANSPARENT);

        updateHint();

        // Queries are normalized and debounced before the first page is requested.
        if (searchDisposable != null)
            searchDisposable.dispose();
        // Per value: normalize, then onQueryChanged resets state and drops empty queries, then
        // debounce keeps only the last value of a burst. Typing "Du", "Dun", "Dune" within 400 ms
        // resets three times but loads once, for "dune". observeOn moves the result to the main
        // thread before the view model is touched.
        SearchEvents.observe(searchView)
                .map(PostSearchFragment::normalizeQuery)
                .filter(q -> onQueryChanged(q))
                .debounce(400, TimeUnit.MILLISECONDS)
                .switchMap(Observable::just)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> searchDisposable = d)
                .subscribe(new ApiErrorHandler<String>() {
                    @Override
                    protected void handleSuccess(String queryResult) {
                        // The query string is not passed on here; the view model already got it
                        // through setQuery in onQueryChanged.
                        loadFirstPage(queryResult);
                    }

                    protected void loadFirstPage(String queryResult) {
                        // Page 1 with true, where loadNextPage passes false for later pages.
                        viewModel.loadPage(1, true);
                    }

                });

        super.onCreateOptionsMenu(menu, inflater);
    }

    private static String normalizeQuery(final String query) {
        // For example "  Dune " becomes "dune"; lowercasing uses the default locale.
        return query.toLowerCase().trim();
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment viewHolder) {
        // Shown through the parent fragment manager.
        viewHolder.show(getParentFragmentManager(), viewHolder.getTag());
    }

    public void setListener(OnPostSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(Item item) {
        // With no listener set, a selection does nothing.
        if (listener != null) {
            // No existing post: the item and type go to the listener, then dispatchClear runs.
            // Otherwise the dialog's first callback opens the post and the second edits it.
            if (item.getViewerHasPost() == null) {
                listener.onPostSelected(item, type);
                dispatchClear();
            } else
                DialogUtils.showConfirmDialog(requireContext(), (d, which) -> onAddPostClicked(item, d, which), (d, which) -> onEditPostClicked(item, d, which), false);
        }
    }

    public interface OnPostSelectedListener {
        void onPostSelected(Item item, int type);
    }

    private void observeViewModel() {
        // Each data value is appended, not swapped in, which is why the list is cleared on a new
        // query or a non-null error.
        viewModel.getData().observe(getViewLifecycleOwner(), adapter::addItems);
        viewModel.getMessage().observe(getViewLifecycleOwner(), adapter::setLoadState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onRefreshChanged);
        // Progress values only matter for clearing the view model's loading flag.
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::onStateChanged);
    }


    /**
     * The retry footer only cancels the current request; it does not load a page.
     */
    private void onRetryClicked(View v) {
        viewModel.cancelRequest();
    }

    private void onSearchClicked(View v) {
        // The raw box text goes to WishFragment, not the normalized query.
        String query = searchEditText.getText().toString();
        showFragment(WishFragment.newInstance(type, query));
    }


    private boolean onListTouched(View view, MotionEvent motionEvent) {
        refreshHost();
        view.performClick();
        // Returning false leaves the event unconsumed.
        return false;
    }

    private void onRefreshChanged(Boolean refreshing) {
        // Any value but null clears the list. It is taken back once used: the adapter outlives the
        // view, and a re-created view gets the last value again.
        if (refreshing == null) return;
        adapter.clearItems();
        viewModel.getError().setValue(null);
    }

    private void onStateChanged(LoadState state) {
        // Any state other than LOADING, including null, clears the loading flag.
        if (state != LoadState.LOADING)
            viewModel.setLoading(false);
    }

    // Resets the list for a new query; an empty query stops the search here.
    private boolean onQueryChanged(String query) {
        viewModel.setQuery(query);
        adapter.clearItems();
        // A full notify is needed after clearItems so the list shows no stale rows.
        adapter.notifyDataSetChanged();
        paginator.reset();
        // An empty query ends here: refreshing is turned off and the message is set to SUCCESS,
        // and false makes the filter drop the value so no page is requested. Clearing the box
        // therefore empties the list without loading.
        if (query.isEmpty()) {
            viewModel.getRefreshing().set(false);
            viewModel.getMessage().setValue(LoadState.SUCCESS);
            return false;
        } else {
            // A non-empty query turns refreshing on before the debounce, so it shows during the
            // 400 ms wait.
            viewModel.getRefreshing().set(true);
            return true;
        }
    }

    private void onAddPostClicked(Item item, DialogInterface dialog, int which) {
        openPostPage(item);
    }

    private void openPostPage(Item item) {
        // Wraps the viewer's existing post so its action id can open the post page.
        ResponsePost.Post post = new ResponsePost.Post(item.getViewerHasPost());
        Fragment fragment = PostFragment.newInstance(post.getAction().getId(), 0, false, true);
        showFragment(fragment);
    }

    private void openEditPost(Item item) {
        ResponsePost.Post post = new ResponsePost.Post(item.getViewerHasPost());
        Intent intent = new Intent(requireContext(), AddPostActivity.class);
        intent.putExtra("post", post);
        // AddPostActivity is opened with type 1 and the existing post as extras.
        intent.putExtra("type", 1);
        requireContext().startActivity(intent);
    }

    private void onEditPostClicked(Item item, DialogInterface dialog, int which) {
        openEditPost(item);
    }

    private void updateHint() {
        // Needs searchEditText, so it runs only after the menu views are found.
        switch (type) {
            case 0:
                searchEditText.setHint(getString(ThemeIds.searchHintType0));
                break;
            case 1:
                searchEditText.setHint(getString(ThemeIds.searchHintType1));
                break;
            case 2:
                searchEditText.setHint(getString(ThemeIds.searchHintType2));
                break;
        }
    }
}
