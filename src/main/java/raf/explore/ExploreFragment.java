/*
 * Shows one explore tab: a paged list of Raf entries below a list of categories, with a load-state
 * footer whose click retries. onCreate builds the adapters and subscribes to the view model's
 * paging stream, so each emitted PagingData is submitted to the list adapter. onViewCreated wires
 * the views and adds the load-state listener, which onDestroyView removes. Taps on items, owners,
 * categories and Raf entries open other screens through showFragment.
 */
package raf.explore;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import app.section.ItemMenuAdapter;

import app.section.SectionViewModel;

import options.ItemOptionsFragment;

import app.category.CategoryDetailFragment;

import app.profile2.ProfileFragment;

import season.SeasonFragment;

import app.ui.explore.ExploreMoreFragment;

import app.ui.util.ItemStatusHelper;

import app.ui.base.BaseFragment;

import app.ui.base.ClickableItemAdapter;

import app.databinding.RefreshListBindingBase;

import app.resources2.LayoutIds;

import app.raf.RafItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.base.Item;

import java.util.HashMap;
import java.util.List;

public class ExploreFragment extends BaseFragment<RefreshListBindingBase, ExploreViewModel>
    implements RafItemViewModel.RafItemListener, SectionViewModel.CategoryListener {

    private RefreshListBindingBase binding;
    private int type;
    private RafListAdapter adapter;
    private ClickableItemAdapter emojiWatcher;
    private androidx.recyclerview.widget.ConcatAdapter recyclerAdapter;
    private ItemMenuAdapter itemAdapter;
    private ExploreViewModel viewModel;
    private boolean firstLoad = true;
    /**
     * Kept in a field so the same object given to addLoadStateListener can be removed in
     * onDestroyView; a fresh method reference would be a different object and would not be
     * removed.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::createLoader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (RefreshListBindingBase) getBinding();
        // Pull-to-refresh goes through loadNext, which reloads the paged data from the start.
        binding.swipeRefresh.setOnRefreshListener(this::loadNext);
        binding.recyclerView.setHasFixedSize(true);
        // recyclerAdapter is built in onCreate, which the fragment lifecycle runs before
        // onViewCreated.
        binding.recyclerView.setAdapter(recyclerAdapter);
        adapter.addLoadStateListener(loadStateListener);
        observeItems();
    }

    @Override
    public void onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    private void onRefresh() {
        adapter.refresh();
    }

    private void loadNext() {
        adapter.refresh();
    }

    private Unit createLoader(CombinedLoadStates previousPage) {
        // Forwards each combined load state, together with the swipe layout, view model, list
        // adapter and footer adapter, to the base class's handleLoadResult.
        return handleLoadResult(binding.swipeRefresh, viewModel, adapter, emojiWatcher, previousPage);
    }

    private void onItemClick(PagingData screen) {
        // Submitting with the fragment lifecycle ties collection of this PagingData to it; each
        // new emission replaces the data submitted before.
        adapter.submitData(getLifecycle(), screen);
    }

    @Override
    public void onItemTapped(Item item) {
        // Only content type 1 reacts, opening a season screen when the in-Raf value is present and
        // not "will"; every other case does nothing.
        if (item.getContentType() == 1) {
            if( item.getIsInRaf() != null && !item.getIsInRaf().equals("will") ) {
                showFragment(SeasonFragment.newInstance(item.getId()));
            }

            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // type must be set before createArgument runs, since its factory reads it; viewModel, used
        // a few lines below, is only assigned inside createArgument.
        type = requireArguments().getInt("type");
        super.onCreate(savedInstanceState);
        // adapter for paging library
        adapter = new RafListAdapter();
        adapter.setHeader(this);
        adapter.setListener(this);

        itemAdapter = new ItemMenuAdapter(this);

        emojiWatcher = new ClickableItemAdapter(view -> onRefresh());

        // concat with the paging load state footer adapter
        recyclerAdapter = adapter.withLoadStateFooter(emojiWatcher);
        // The category adapter is inserted at index 0, so categories sit above the Raf pages and
        // the load-state footer stays last.
        recyclerAdapter.addAdapter(0, itemAdapter);
        viewModel.setOwner(this);
        // Each PagingData emitted by the view model's shared stream goes to onItemClick; the
        // subscription is kept in the view model's disposables.
        viewModel.getDisposables().add(
                viewModel.getEventBus().subscribe(screen -> onItemClick((PagingData) screen)));
    }

    private void observeItems() {
        viewModel.getLiveItems().observe(getViewLifecycleOwner(), this::submitItems);
    }

    private void submitItems(List<Category> items) {
        // Only the first category list is shown; the fetcher posts categories on every page load,
        // and those later postings are ignored once firstLoad is false.
        if( firstLoad ) {
            itemAdapter.setItems(items);
            firstLoad = false;
        }
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public void openRaf(String id, int type) {
        // Passes the tapped Raf's type and this tab's type, with an empty filter map.
        showFragment(ExploreMoreFragment.newInstance(id, type, this.type, new HashMap<>()));
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment holder) {
        holder.show(getChildFragmentManager(), holder.getTag());
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void openOwnerProfile(int userId, String userName, String bio, String thumbnail) {
        showFragment(ProfileFragment.newInstance(userId, userName, bio, thumbnail));
    }

    public static ExploreFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentExplore;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public ExploreViewModel createArgument() {
        ExploreViewModel.ExploreViewModelFactory factory = new ExploreViewModel.ExploreViewModelFactory(type);
        viewModel = new ViewModelProvider(this, factory).get(ExploreViewModel.class);
        return viewModel;
    }

    @Override
    public void onCategoryClick(Category category, View view) {
        // The double-brace map is an anonymous HashMap subclass that carries the category id
        // filter and the ordering value for the detail screen.
        showFragment(CategoryDetailFragment.newInstance(type, category.getName(),
                new HashMap<String, String>() {
                    {
                        put("categories__id", String.valueOf(category.getId()));
                        put("ordering", "-total_spec_add");
                    }
                }));
    }


}
