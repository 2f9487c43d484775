package app.posts;

import app.feed.post.PinStateListener;

import M6.c_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.feed.post.BasePostFragment;

import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.ThemeIds;

import app.databinding.RefreshableListBinding2;

public class PostListFragment extends BasePostFragment<RefreshableListBinding2, PostListViewModel>
        implements PinStateListener, PaginateCallbacks {

    private RefreshableListBinding2 binding;
    private PostListViewModel viewModel;
    private String postType;
    private PostAdapter adapter;
    private InfiniteScrollListener paginator;

    private void onRetry(View view) {
        viewModel.retry();
    }

    private void onRefresh() {
        paginator.reset();
        viewModel.loadPage(1, true);
    }

    private void refreshAdapter(Boolean aBoolean) {
        adapter.clearItems();
    }

    private void updateLoadingState(LoadState loadState) {
        if (binding.refreshLayout.l()) {
            binding.refreshLayout.setRefreshing(false);
        }

        if (loadState != LoadState.LOADING) {
            viewModel.setLoading(false);
        }
    }

    public static PostListFragment newInstance(String type) {
        Bundle bundle = new Bundle();

        bundle.putString("type", type);

        PostListFragment fragment = new PostListFragment();
        fragment.o5(bundle);

        return fragment;
    }

    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(b3(),
                RecyclerView.VERTICAL, false));

        binding.recyclerView.setAdapter(adapter);
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.n(paginator);
    }

    private void observeViewModel() {
        viewModel.getPosts().g(G3(),
                posts -> adapter.addItems((List) posts));

        viewModel.getLoadState().g(G3(),
                loadState -> adapter.setLoadState((LoadState) loadState));

        viewModel.getRefreshEvent().g(G3(),
                refreshed -> refreshAdapter((Boolean) refreshed));

        viewModel.getFirstPageState().g(G3(),
                loadState -> updateLoadingState((LoadState) loadState));
    }

    @Override
    public void B4(View view, Bundle savedInstanceState) {
        super.B4(view, savedInstanceState);
        binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        setupRecyclerView();
        observeViewModel();
    }

    @Override
    public int getVariableId() {
        return 35;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.postList;
    }

    @Override
    public String getScreenName() {
        if (Z2() != null) {
            switch (Z2().getString("type")) {
                case "liked":
                    return "LikedPostScreen";
                case "archived":
                    return "ArchivePostScreen";
                case "saved":
                    return "SavedPostScreen";
            }
        }
        return null;
    }

    @Override
    public void loadNextPage(int newPage) {
        viewModel.loadPage(newPage, false);
    }

    @Override
    public boolean isLoading() {
        return viewModel.getLoadState().e() == LoadState.LOADING;
    }

    @Override
    public PostListViewModel createViewModel() {
        PostListViewModel.PostListViewModelFactory factory = new PostListViewModel.PostListViewModelFactory(postType);
        viewModel = new V_2(this, factory).a(PostListViewModel.class);
        return viewModel;
    }

    @Override
    public void Z3(Context context) {
        c_2.c().o(this);
        if (Z2() != null) {
            switch (Z2().getString("type")) {
                case "liked":
                    Z2().putString("title", B3(ThemeIds.likedTitle));
                    break;
                case "archived":
                    Z2().putString("title", B3(ThemeIds.archivedTitle));
                    break;
                case "saved":
                    Z2().putString("title", B3(ThemeIds.savedTitle));
                    break;
            }
        }
        super.Z3(context);
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void c4(Bundle savedInstanceState) {
        postType = f5().getString("type");
        super.c4(savedInstanceState);
        viewModel.setNavigator(this);
        adapter = new PostAdapter(this, this::onRetry);
    }

    @Override
    public void k4() {
        c_2.c().q(this);
        super.k4();
    }

    @M6.l_2(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost post) {
        switch (post.getState()) {
            case 2:
                post.update(adapter);
                break;
            case 3:
                post.delete(adapter);
                break;
        }
    }
}
