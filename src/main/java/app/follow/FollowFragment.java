/*
 * Shows a refreshable, paged list of users for one user id and list type taken from the fragment
 * arguments. onCreate builds the paging adapter with a retry footer, and for the viewer's own
 * followers or following puts a button row in front that opens the suggestions list. It then
 * subscribes to the view model's PagingData stream and submits each value to the adapter. Load
 * states go to handleLoadResult while the view exists, and a 403 fills the overlay container with
 * an error layout whose button opens SupportUsFragment.
 */
package app.follow;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.base.BaseUser;

import app.core.AppGraph;
import app.databinding.RefreshListBinding9;
import app.profile2.ProfileFragment;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import billing.SupportUsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FollowFragment extends BaseFragment<RefreshListBinding9, FollowViewModel>
        implements ErrorListener, UserItemPresenter.UserActionListener {

    private RefreshListBinding9 binding;

    private int userId;

    private int listType;

    private UserListAdapter adapter;

    private ClickableItemAdapter retryAdapter;

    private ConcatAdapter concatAdapter;

    private FollowViewModel viewModel;

    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added; a fresh
     * method reference would be a different object.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createPresenter;

    /**
     * Clearing the container first keeps repeated errors from stacking overlays.
     */
    private static void showLayout(RelativeLayout errorContainer, View errorView, RelativeLayout.LayoutParams layoutParams) {
        errorContainer.removeAllViews();
        errorContainer.addView(errorView, layoutParams);
    }

    /**
     * Type 1, the suggestions list, uses RedList rows; every other type uses List.
     */
    private UserListAdapter.ViewMode getListType() {
        if (listType == 1) {
            return UserListAdapter.ViewMode.RedList;
        } else {
            return UserListAdapter.ViewMode.List;
        }
    }

    private void onRetryClicked(View view) {
        adapter.retry();
    }

    private void onAddClicked(View view) {
        // Opens the suggestions list, type 1, for the same user id.
        showFragment(FollowFragment.newInstance(userId, 1));
    }

    private void onInviteClicked(View view) {
        showFragment(SupportUsFragment.newInstance());
    }


    private void onRefresh() {
        adapter.refresh();
    }

    private Unit createPresenter(CombinedLoadStates loadArgs) {
        return handleLoadResult(binding.refreshLayout, viewModel, adapter, retryAdapter, loadArgs);
    }

    private void onUserSelected(PagingData screenEvent) {
        // Passing the fragment lifecycle lets the adapter stop collecting the submitted data when
        // that lifecycle ends.
        adapter.submitData(getLifecycle(), screenEvent);
    }

    /**
     * Type is expected to be 1 to 5, the values FollowDataSource accepts; onAttach sets a title
     * only for those.
     */
    public static FollowFragment newInstance(int userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        bundle.putInt("type", type);
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setAdapter(concatAdapter);
        adapter.addLoadStateListener(loadStateListener);
    }

    @Override
    public void onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentFollow;
    }

    @Override
    public String getTitle() {
        return "FollowScreen";
    }

    @Override
    public void onUserOpened(BaseUser user) {
        showFragment(ProfileFragment.newInstance(user.getId(), user.getUsername(), user.getImageSm(), user.getImageLand()));
    }

    @Override
    public void onAttach(Context context) {
        Bundle arguments = getArguments();
        // The title goes into the arguments before super.onAttach runs; types outside 1 to 5 get
        // no title.
        listType = arguments.getInt("type");
        if (listType == 2) {
            arguments.putString("title", getString(ThemeIds.followersTitle));
        } else if (listType == 3) {
            arguments.putString("title", getString(ThemeIds.followingTitle));
        } else if (listType == 1) {
            arguments.putString("title", getString(ThemeIds.suggestionsTitle));
        } else if (listType == 4 || listType == 5) {
            arguments.putString("title", getString(ThemeIds.likesTitle));
        }
        super.onAttach(context);
    }

    @Override
    public FollowViewModel createArgument() {
        FollowViewModel.FollowViewModelFactory factory = new FollowViewModel.FollowViewModelFactory(userId, listType);
        this.viewModel = new ViewModelProvider(this, factory).get(FollowViewModel.class);
        return viewModel;
    }

    @Override
    public void onLoadError(int code) {
        if (code == 403) {
            // The view model can report errors after the view is gone, so a missing view ends the
            // handling here.
            if (getView() == null) {
                return;
            }
            // Inflated without a parent, so full-size layout params are supplied when it is added.
            View errorView = LayoutInflater.from(getContext()).inflate(LayoutIds.overlayError, null);
            RelativeLayout errorContainer = getView().findViewById(ViewIds.overlayContainer);
            ((Button) errorView.findViewById(ViewIds.retryButton)).setOnClickListener(this::onInviteClicked);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Posting runs the swap on the container's UI thread queue, whatever thread reported
            // the error.
            errorContainer.post(() -> showLayout(errorContainer, errorView, layoutParams));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so both are already set if createArgument, which passes them
        // to the factory, runs during that call.
        this.userId = getArguments().getInt("id");
        this.listType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
        adapter = new UserListAdapter(false, getListType());
        adapter.setHeader(this);
        retryAdapter = new ClickableItemAdapter(this::onRetryClicked);
        // The result is a ConcatAdapter holding the user list followed by the retry footer.
        concatAdapter = adapter.withLoadStateFooter(retryAdapter);

        // Only the viewer's own followers (2) or following (3) get the add button; index 0 places
        // it above the list.
        if (userId == AppGraph.getInstance().getUserId() &&
                (listType == 2 || listType == 3)) {
            ButtonAdapter buttonAdapter = new ButtonAdapter(
                    DrawableRes.icAddPerson,
                    ColorRes.colorAccent,
                    ThemeIds.suggestionsTitle,
                    this::onAddClicked
            );
            concatAdapter.addAdapter(0, buttonAdapter);
        }
        // Relies on viewModel having been set by createArgument; setOwner lets the view model
        // route load errors back to onLoadError.
        viewModel.setOwner(this);
        viewModel.getDisposables().add(viewModel.getDataSource()
                .subscribe(screenEvent -> onUserSelected((PagingData) screenEvent)));
    }
}
