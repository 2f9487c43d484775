/*
 * Shows a group header above a paged list of the group's members, with a retry footer and
 * swipe-to-refresh. onCreate reads the group from the arguments and obtains the GroupViewModel. It
 * then chains the group adapter, the member adapter and its load-state footer into one
 * ConcatAdapter, and subscribes the view model's paging stream into the member adapter.
 * onViewCreated attaches that adapter to the list and observes the group LiveData, which rebuilds
 * the header. The load-state listener is added there and removed in onDestroyView.
 */
package app.group;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import button.ButtonAdapter;
import app.databinding.RecyclerRefreshBinding;
import app.follow.UserItemPresenter;
import app.follow.UserListAdapter;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.base.BaseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GroupRetrieveFragment extends BaseFragment<RecyclerRefreshBinding, GroupViewModel>
    implements
    UserItemPresenter.UserActionListener,
    ButtonViewModel.ClickListener {

  private Group group;

  private RecyclerRefreshBinding binding;

  private GroupViewModel viewModel;
  private UserListAdapter adapter;
  private ButtonAdapter groupAdapter;
  private ClickableItemAdapter clickListener;
  private ConcatAdapter concatAdapter;
  /**
   * Held in a field so that the same listener object added in onViewCreated can be removed in
   * onDestroyView; a new method reference would not match it.
   */
  private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createPresenter;

  private void onRetryClick(View view) {
    adapter.retry();
  }

  private void onRefresh() {
    adapter.refresh();
  }

  private Unit createPresenter(CombinedLoadStates args) {
    // Passes each load state change, together with the refresh layout and the retry footer, to the
    // base class handler.
    return handleLoadResult(binding.swipeRefresh, viewModel, adapter, clickListener, args);
  }

  private void showGroup(Group group) {
    groupAdapter.clear();
    groupAdapter.setGroup(group);
    groupAdapter.notifyDataSetChanged();
  }

  private void onStateChanged(PagingData screenEvent) {
    // Submitting with the fragment's lifecycle ties the adapter's collection of this PagingData to
    // that lifecycle.
    adapter.submitData(getLifecycle(), screenEvent);
  }

  public static GroupRetrieveFragment newInstance(Group group) {
    Bundle bundle = new Bundle();
    // The group is stored as a parcelable argument so that onCreate can read it back, including
    // after the fragment is recreated.
    bundle.putParcelable("group", group);
    bundle.putString("title", group.getTitle());
    GroupRetrieveFragment fragment = new GroupRetrieveFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = getBinding();

    binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setAdapter(concatAdapter);

    // Paired with the removal in onDestroyView, so a listener is attached only while a view
    // exists.
    adapter.addLoadStateListener(loadStateListener);
    viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::showGroup);
  }

  @Override
  public void onDestroyView() {
    adapter.removeLoadStateListener(loadStateListener);
    super.onDestroyView();
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.recycler_refresh;
  }

  @Override
  public String getTitle() {
    return "GroupRetrieveScreen";
  }

  @Override
  public void onUserOpened(BaseUser user) {
    showFragment(ProfileFragment.newInstance(
        user.getId(),
        user.getUsername(),
        user.getImageSm(),
        user.getImageLand()
    ));
  }

  @Override
  public GroupViewModel createArgument() {
    GroupViewModel.ViewModelFactory factory = new GroupViewModel.ViewModelFactory(group);
    viewModel = new ViewModelProvider(this, factory).get(GroupViewModel.class);
    return viewModel;
  }

  @Override
  public void onCreate(Bundle onSaveBundle) {
    // The group is read before super.onCreate because createArgument builds the view model factory
    // from it. viewModel, which is assigned only in createArgument, is used right after the super
    // call.
    group = requireArguments().getParcelable("group");
    super.onCreate(onSaveBundle);
    adapter = new UserListAdapter(false, UserListAdapter.ViewMode.List);
    adapter.setHeader(this);
    groupAdapter = new ButtonAdapter(this);
    clickListener = new ClickableItemAdapter(this::onRetryClick);
    // withLoadStateFooter returns a ConcatAdapter of the member list followed by the retry footer.
    // Inserting the group adapter at position 0 puts the header first.
    concatAdapter = adapter.withLoadStateFooter(clickListener);
    concatAdapter.addAdapter(0, groupAdapter);
    viewModel.setOwner(this);
    // The subscription is stored in the view model's disposables rather than in the fragment.
    viewModel.getDisposables().add(
        viewModel.getPagingFlow().subscribe(screenEvent -> onStateChanged((PagingData) screenEvent))
    );
  }
}
