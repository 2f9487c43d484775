/*
 * Shows a refreshable, paged list of users for one item, with a title chosen by item type and
 * detail type. onCreate reads the arguments, sets the title, builds the paging adapter with a
 * retry footer, and subscribes it to the view model's pages. onViewCreated attaches that adapter
 * and a load-state listener to the new view, and onDestroyView detaches the listener.
 * Swipe-to-refresh and the footer call refresh and retry on the adapter, and tapping a user opens
 * their profile.
 */
package app.ui.itemdetail;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.follow.UserItemPresenter;
import app.follow.UserListAdapter;

import app.databinding.ListRefreshBinding;

import app.profile2.ProfileFragment;

import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.base.BaseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ItemDetailMoreFragment extends BaseFragment<ListRefreshBinding, ItemDetailMoreViewModel> implements UserItemPresenter.UserActionListener {
    private int detailType;
    private int itemId;
    private int itemType;
    private ConcatAdapter listAdapter;
    private ListRefreshBinding listBinding;
    private ClickableItemAdapter retryHandler;
    private ItemDetailMoreViewModel viewModel;
    private UserListAdapter pagingController;
    /**
     * Kept in a field so onDestroyView removes the same listener instance that onViewCreated
     * added; a new method reference would not match it.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createRequest;

    private void onRetryClicked(View v) {
        pagingController.retry();
    }

    private void onRefreshed() {
        pagingController.refresh();
    }

    /**
     * Runs only between onViewCreated and onDestroyView, while listBinding refers to the current
     * view.
     */
    private Unit createRequest(CombinedLoadStates params) {
        return handleLoadResult(listBinding.swipeRefresh, viewModel, pagingController, retryHandler, params);
    }

    /**
     * submitData is tied to the fragment's lifecycle, not to the view's lifecycle.
     */
    private void onPageLoaded(PagingData result) {
        pagingController.submitData(getLifecycle(), result);
    }

    /**
     * The first argument is stored as itemType and the last as type, and onCreate reads them back
     * under the same keys.
     */
    public static ItemDetailMoreFragment newInstance(int type, int id, int detailType) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", detailType);
        args.putInt("itemType", type);
        ItemDetailMoreFragment fragment = new ItemDetailMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listBinding = getBinding();

        // swipe refresh
        listBinding.swipeRefresh.setOnRefreshListener(this::onRefreshed);

        // list configuration
        listBinding.recyclerView.setHasFixedSize(true);
        // listAdapter is built in onCreate, which runs before onViewCreated, so it is already set
        // here and the same adapter is reattached whenever the view is recreated.
        listBinding.recyclerView.setAdapter(listAdapter);

        pagingController.addLoadStateListener(loadStateListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down so that later load states no longer reach
        // createRequest.
        pagingController.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.listRefresh;
    }

    @Override
    public String getTitle() {
        return "ItemDetailMoreScreen";
    }

    @Override
    public ItemDetailMoreViewModel createArgument() {
        ItemDetailMoreViewModel.ItemDetailMoreViewModelFactory factory = new ItemDetailMoreViewModel.ItemDetailMoreViewModelFactory(itemType, itemId, detailType);
        viewModel = new ViewModelProvider(this, factory).get(ItemDetailMoreViewModel.class);
        return viewModel;
    }

    @Override
    public void onUserOpened(BaseUser u) {
        showFragment(ProfileFragment.newInstance(u.getId(), u.getUsername(), u.getImageSm(), u.getImageLand()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseBundle bundle = this.requireArguments();
        itemId = bundle.getInt("id");
        detailType = bundle.getInt("type");
        itemType = bundle.getInt("itemType");
        // Titles for types 10 and 11 depend on whether detailType is 2, type 12 has a single
        // title, and any other type gets no title. The title goes into the arguments before
        // super.onCreate runs.
        switch (itemType) {
            case 10:
                if (detailType == 2) {
                    bundle.putString("title", this.getString(ThemeIds.edUsersType2Title));
                } else {
                    bundle.putString("title", this.getString(ThemeIds.edUsersTitle));
                }
                break;
            case 11:
                if (detailType == 2) {
                    bundle.putString("title", this.getString(ThemeIds.willUsersType2Title));
                } else {
                    bundle.putString("title", this.getString(ThemeIds.willUsersTitle));
                }
                break;
            case 12:
                bundle.putString("title", this.getString(ThemeIds.favoriteUsersTitle));
                break;
        }
        super.onCreate(savedInstanceState);

        // The adapter, footer and page subscription are created here rather than with the view, so
        // they outlive view recreation and the adapter keeps its data.
        pagingController = new UserListAdapter(true, UserListAdapter.ViewMode.List);
        pagingController.setHeader(this);
        retryHandler = new ClickableItemAdapter(v -> onRetryClicked(v));
        listAdapter = pagingController.withLoadStateFooter(retryHandler);
        // viewModel is assigned only in createArgument, so that method must have run during
        // super.onCreate for this line to work.
        viewModel.setOwner(this);
        // The subscription goes into the view model's disposables, so it is tied to the view model
        // rather than to the fragment.
        viewModel.getDisposables().add(viewModel.getPages().subscribe(result -> onPageLoaded((PagingData) result)));
    }
}
