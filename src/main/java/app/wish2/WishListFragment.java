/*
 * Shows a paged, pull-to-refresh list of wishes. onCreate builds the wish adapter and wraps it
 * with a load-state header into a ConcatAdapter. It then subscribes to the view model's page
 * stream and submits each PagingData to the adapter. onViewCreated attaches the ConcatAdapter and
 * a load-state listener, which onDestroyView removes. A swipe refreshes the list, the header
 * button retries a failed load, and a clicked wish opens its content.
 */
package app.wish2;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import app.databinding.RefreshableListBinding;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.Wish;

public class WishListFragment extends BaseFragment<RefreshableListBinding, WishListViewModel> implements WishClickListener {
    private WishAdapter adapter;
    private RefreshableListBinding binding;
    private ConcatAdapter concatAdapter;
    private ClickableItemAdapter headerClickListener;
    private WishListViewModel viewModel;
    /**
     * The listener is held in one field, so the same instance is added and later removed. A new
     * method reference each time would not match.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createLoader;

    public static WishListFragment newInstance() {
        Bundle bundle = new Bundle();
        WishListFragment mWishListFragment = new WishListFragment();
        mWishListFragment.setArguments(bundle);
        return mWishListFragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.wishListScreen;
    }

    @Override
    public String getTitle() {
        return "WishListScreen";
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding = getBinding();
        this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(this.concatAdapter);
        // The listener reads this.binding, so it is only added once the binding has been assigned
        // above.
        this.adapter.addLoadStateListener(this.loadStateListener);
    }

    @Override
    public WishListViewModel createArgument() {
        // No factory is given, because WishListViewModel has a no-argument constructor.
        this.viewModel = (WishListViewModel) new ViewModelProvider(this).get(WishListViewModel.class);
        return this.viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        requireArguments().putString("title", getString(ThemeIds.wishListTitle));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // viewModel is set only in createArgument, so this relies on super.onCreate having already
        // produced it.
        this.adapter = new WishAdapter(this.viewModel);
        this.headerClickListener = new ClickableItemAdapter(view -> onHeaderButtonClicked(view));
        // The header reflects load states and its button calls retry.
        this.concatAdapter = this.adapter.withLoadStateHeader(this.headerClickListener);
        this.viewModel.setOwner(this);
        // The subscription is stored in the view model's disposables, so it follows the view
        // model's lifetime rather than the view's.
        this.viewModel.getDisposables().add(this.viewModel.getWishFlow().subscribe(screenEvent -> onWishChanged((PagingData) screenEvent)));
    }

    @Override
    public void onDestroyView() {
        this.adapter.removeLoadStateListener(this.loadStateListener);
        super.onDestroyView();
    }

    private Unit createLoader(CombinedLoadStates loadArgs) {
        // Runs on every load-state change and forwards the refresh layout, view model, adapter,
        // header and current states to the shared handleLoadResult.
        return handleLoadResult(this.binding.refreshLayout, this.viewModel, this.adapter, this.headerClickListener, loadArgs);
    }

    private void onWishChanged(PagingData screenEvent) {
        // Passing the lifecycle ties page collection to this fragment's lifecycle.
        this.adapter.submitData(getLifecycle(), screenEvent);
    }

    private void onHeaderButtonClicked(View view) {
        this.adapter.retry();
    }

    private void onRefresh() {
        this.adapter.refresh();
    }

    @Override
    public void onWishClicked(View view, Wish wish) {
        // A wish without a content object has nothing to open, so the click is ignored.
        if (wish.getContentObject() == null) {
            return;
        }
        showItem(wish.getContentObject());
    }
}
