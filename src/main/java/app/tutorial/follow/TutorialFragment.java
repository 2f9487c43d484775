/*
 * Shows the second tutorial step: a two-column paged grid of suggested users with a load-state
 * footer, pull-to-refresh and a non-cancelable warning dialog. onCreate builds the UserAdapter and
 * registers this fragment as its header, so rows call back into onFollowChanged and
 * onUserSelected. It also subscribes to the view model's pager, and each PagingData is submitted
 * against the fragment lifecycle. onViewCreated attaches the view to the concatenated adapter and
 * adds the load-state listener, which onDestroyView removes. The Done menu item hands control to
 * the host activity.
 */
package app.tutorial.follow;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.ListRefreshBinding2;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.tutorial.dialog.AdultWarningFragment;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;

import com.sylera.raf.ui.tutorial.container.TutorialContainerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TutorialFragment extends BaseFragment<ListRefreshBinding2, TutorialViewModel> implements UserAdapter.UserActionListener {
    private ListRefreshBinding2 binding;
    private UserAdapter adapter;
    private TutorialViewModel viewModel;
    private ClickableItemAdapter headerClickListener;
    private ConcatAdapter concatAdapter;
    /**
     * Kept as one field so add and remove receive the same object; a fresh method reference at
     * each call would be a different instance and removal would not match.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createSubscription;

    /**
     * Footer clicks retry the last failed page load.
     */
    private void onHeaderClicked(View view) {
        adapter.retry();
    }

    private void onRefresh() {
        adapter.refresh();
    }

    /**
     * Runs on every load-state change and passes the refresh layout, view model, adapter and
     * footer adapter to the inherited handler.
     */
    private Unit createSubscription(CombinedLoadStates loadStates) {
        return handleLoadResult(binding.refreshLayout, viewModel, adapter, headerClickListener, loadStates);
    }

    private void onActionSelected(PagingData pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    public static TutorialFragment newInstance() {

        // An empty Bundle guarantees getArguments() is non-null, so onAttach can store the title.
        Bundle args = new Bundle();

        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the load-state listener is added below, because createSubscription
        // reads binding.refreshLayout.
        binding = (ListRefreshBinding2) getBinding();

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(concatAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Added last, once the binding and recycler are ready.
        adapter.addLoadStateListener(loadStateListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away because the adapter is created in onCreate and
        // outlives the view; otherwise it would keep calling into the destroyed layout.
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_tutorial_third;
    }

    @Override
    public TutorialViewModel createArgument() {
        // Scoped to this fragment, so the same instance survives configuration changes; stored
        // because onCreate uses it.
        viewModel = new ViewModelProvider(this).get(TutorialViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Formats "2/2" into the tutorial title and stores it in the arguments, which newInstance
        // always provides.
        if (getArguments() != null)
            getArguments().putString("tutorial_title", getString(ThemeIds.tutorialTitle, "2/2"));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UserAdapter();
        adapter.setHeader(this);
        // Requires viewModel to be assigned already by createArgument; otherwise this line throws.
        viewModel.setOwner(this);
        // The subscription goes into the view model's disposables, so its lifetime follows the
        // view model and not the view.
        viewModel.getDisposables().add(viewModel.getPager().subscribe(pagingData -> onActionSelected((PagingData) pagingData)));
        headerClickListener = new ClickableItemAdapter(this::onHeaderClicked);
        // The footer adapter shows load state after the list; the combined adapter is set on the
        // recycler view in onViewCreated.
        concatAdapter = adapter.withLoadStateFooter(headerClickListener);
        FragmentManager dialog = getChildFragmentManager();
        DialogFragment adultWarning = AdultWarningFragment.newInstance();
        // Not cancelable, so it can only be left through its own controls. It is shown when
        // onCreate runs and no restored copy is present.
        adultWarning.setCancelable(false);
        if (dialog.findFragmentByTag("tutorial") == null)
            adultWarning.show(dialog, "tutorial");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1 is the id that onOptionsItemSelected checks.
        MenuItem item = menu.add(Menu.NONE, 1, 0, getString(ThemeIds.tutorialDone));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onFollowChanged(int userId) {
        // The view model batches this toggle with others before any request is sent.
        viewModel.toggleUser(userId);
    }

    @Override
    public void onUserSelected(int userId, String username, String imageSm, String imageLand) {
        showFragment(ProfileFragment.newInstance(userId, username, imageSm, imageLand));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Casts the host to TutorialContainerActivity, so hosting this fragment in another
        // activity throws ClassCastException; navigation happens before the completion event is
        // logged.
        if (item.getItemId() == 1) {
            ((TutorialContainerActivity)getHostActivity()).navigateToMain();
            ((TutorialContainerActivity)getHostActivity()).logEvent("tutorial_complete");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
