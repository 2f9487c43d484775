/*
 * Screen that lists muted users. onCreate builds the paging adapter with a retry footer and
 * subscribes to the view model's paging stream, feeding each PagingData into the adapter.
 * onViewCreated attaches the combined adapter to the RecyclerView and registers a load-state
 * listener, which onDestroyView removes. Tapping a user opens that user's profile through the
 * UserSilenceAction.Listener callback.
 */
package app.mute;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.databinding.RecyclerBinding5;

import app.profile2.ProfileFragment;

import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.sylera.raf.data.model.base.BaseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MutedUserFragment extends BaseFragment<RecyclerBinding5, MutedUserViewModel> implements UserSilenceAction.Listener {

	private MutedUserAdapter adapter;
	private ClickableItemAdapter clickListener;
	private MutedUserViewModel viewModel;
	private ConcatAdapter concatAdapter;
	/**
	 * Held in a field so the same object is passed to add and to remove; a fresh method reference
	 * would be a different object and would not match on removal.
	 */
	private final Function1<CombinedLoadStates, Unit> loadStateListener = this::buildPresenter;

	private void onRetry(View v) {
		adapter.retry();
	}

	private Unit buildPresenter(CombinedLoadStates loadState) {
		return handleLoadResult(null, viewModel, adapter, clickListener, loadState);
	}

	private void onUserUpdate(PagingData event) {
		// Uses the fragment's lifecycle rather than the view's, matching the subscription made in
		// onCreate, which comes before any view exists.
		adapter.submitData(getLifecycle(), event);
	}

	public static MutedUserFragment newInstance() {
		Bundle args = new Bundle();
		MutedUserFragment fragment = new MutedUserFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		RecyclerBinding5 binding = getBinding();
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setAdapter(concatAdapter);

		adapter.addLoadStateListener(loadStateListener);

	}

	@Override
	public void onDestroyView() {
		adapter.removeLoadStateListener(loadStateListener);
		super.onDestroyView();
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.fragment_muted_users;
	}

	@Override
	public String getTitle() {
		return "MutedUserScreen";
	}

	@Override
	public MutedUserViewModel createArgument() {
		viewModel = new ViewModelProvider(this).get(MutedUserViewModel.class);
		return viewModel;
	}

	@Override
	public void onUserOpened(BaseUser user) {
		showFragment(ProfileFragment.newInstance(user.getId(), user.getUsername(), user.getImageSm(), user.getImageLand()));
	}

	@Override
	public void onAttach(Context context) {
		Bundle arg = getArguments();
		// Arguments are null when the fragment was not made through newInstance; the localized
		// title is stored before super.onAttach runs.
		if (arg != null)
			arg.putString("title", getString(ThemeIds.muted_users_title));
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new MutedUserAdapter();
		adapter.setHeader(this);
		clickListener = new ClickableItemAdapter(this::onRetry);
		// adapter must exist before withLoadStateFooter, which returns the ConcatAdapter that
		// onViewCreated later sets on the RecyclerView.
		concatAdapter = adapter.withLoadStateFooter(clickListener);
		// viewModel is assigned only in createArgument, so that call must already have happened
		// here or this line throws a NullPointerException.
		viewModel.setOwner(this);
		// The subscription goes into the view model's disposables, not the fragment's, so its
		// disposal follows the view model.
		viewModel.getDisposables().add(viewModel.getPagingData()
				.subscribe(pagingData -> onUserUpdate((PagingData) pagingData)));
	}
}
