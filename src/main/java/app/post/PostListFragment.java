/*
 * Shows a paged, refreshable list of posts for one feed id and type. onCreate reads the arguments
 * that newInstance packed, builds the adapter with a retry footer and submits every PagingData
 * from the view model's pager to the adapter. onViewCreated attaches the combined adapter,
 * swipe-to-refresh and a load-state listener that onDestroyView removes. The fragment is
 * registered with EventBus from onAttach to onDetach.
 */
package app.post;

import app.databinding.RecyclerRefreshBinding3;
import app.feed.post.BasePostFragment;
import app.feed.post.PinStateListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.ui.base.ClickableItemAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.post.ResponsePost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PostListFragment extends BasePostFragment<RecyclerRefreshBinding3, PostListViewModel> implements PinStateListener {

    /**
     * Copied from the arguments in onCreate; they stay 0 when no arguments are set.
     */
    private int feedId, feedType;

    private RecyclerRefreshBinding3 binding;

    private PostAdapter adapter;
    private ClickableItemAdapter headerClickListener;
    private ConcatAdapter concatAdapter;
    private PostListViewModel viewModel;
    /**
     * Kept in a field so the same Function1 object is both added and removed; a new method
     * reference would not match in removeLoadStateListener.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createPostsSource;

    /**
     * Footer click retries the failed page load.
     */
    private void onHeaderClick(View view) {
        adapter.retry();
    }

    private void onRefresh() {
        adapter.refresh();
    }

    private Unit createPostsSource(CombinedLoadStates args) {
        return handleLoadResult(binding.refreshLayout, viewModel, adapter, headerClickListener, args);
    }

    private void onItemUpdate(PagingData args) {
        // Passing the fragment lifecycle ties collection of this PagingData to it.
        adapter.submitData(getLifecycle(), args);
    }

    public static PostListFragment newInstance(int id, int type) {
        PostListFragment instance = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (RecyclerRefreshBinding3) getBinding();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setHasFixedSize(true);
        // The ConcatAdapter holds the post adapter plus the load-state footer, so both render in
        // one list.
        binding.recyclerView.setAdapter(concatAdapter);

        adapter.addLoadStateListener(loadStateListener);

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.recyclerRefresh;
    }

    @Override
    public String getTitle() {
        return "PostForScreen";
    }

    @Override
    public PostListViewModel createArgument() {
        PostListViewModel.ViewModelFactory factory = new PostListViewModel.ViewModelFactory(feedId, feedType);
        viewModel = new ViewModelProvider(this, factory).get(PostListViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        Bundle args = getArguments();
        if (args != null)
            args.putString("title", getString(StringIds.postListTitle));
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Read before super.onCreate, so feedId and feedType are already set if createArgument
        // runs during it.
        if (getArguments() != null) {
            feedId = getArguments().getInt("id");
            feedType = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
        adapter = new PostAdapter();
        adapter.setHeader(this);
        headerClickListener = new ClickableItemAdapter(this::onHeaderClick);
        concatAdapter = adapter.withLoadStateFooter(headerClickListener);
        // viewModel is assigned only in createArgument, so that must have run by now or this
        // throws NullPointerException.
        viewModel.setOwner(this);
        viewModel.getDisposables().add(viewModel.getPager().subscribe(data -> onItemUpdate((PagingData) data)));
    }

    @Override
    public void onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponsePost event) {
        // Any posted ResponsePost reloads the list on the main thread, whatever its content.
        adapter.refresh();
    }

}
