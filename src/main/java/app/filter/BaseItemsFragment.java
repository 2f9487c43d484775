/*
 * Shows a paged, filterable list of items, with a filter chip row on top and a retry footer at the
 * bottom. onCreate builds the adapters and sends the view model's paging stream to the list
 * adapter. onViewCreated wires up the grid, pull-to-refresh and load-state callbacks, and fills
 * the filter row from the options passed in the arguments. Each filter callback updates the chip
 * row's FilterState, writes or removes the matching key in the view model's options map, turns on
 * the refresh spinner and refreshes the adapter.
 */
package app.filter;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.OrderBy;
import com.sylera.raf.data.model.base.Item;

import options.ItemOptionsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.category2.CategoryListFragment;
import app.databinding.ItemListRefreshBinding;
import app.orderby.ui.OrderByFragment;
import app.resources2.LayoutIds;
import app.ui.base.BaseFragment;
import app.ui.base.ClickableItemAdapter;
import app.ui.util.ItemStatusHelper;
import season.SeasonFragment;
import app.dialogs.ProgressDialogs;

import java.util.HashMap;
import java.util.Objects;

public abstract class BaseItemsFragment<VM extends BaseViewModel> extends BaseFragment<ItemListRefreshBinding,VM> implements ItemViewModel.ItemActionListener, CategoryItemViewModel.CategoryActionListener, CategoryListFragment.CategorySelectListener, OrderByFragment.OnOrderSelectedListener {

    private ItemListAdapter adapter;
    protected HashMap options;
    private int type;
    private VM viewModel;

    private ItemListRefreshBinding binding;
    private ConcatAdapter concatAdapter;
    private ClickableItemAdapter headerAdapter;
    private CategoryListAdapter categoryAdapter;
    private boolean hideAdded = false;
    /**
     * The listener is kept in a field so onDestroyView removes the same instance that was added;
     * evaluating this::buildPageRequest again would create a different object, and that one would
     * not be removed.
     */
    private final Function1<CombinedLoadStates, Unit> loadStateListener = this::buildPageRequest;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        binding.swipeRefresh.setOnRefreshListener(this::refreshItems);
        setupRecycler(binding.recyclerView);
        adapter.addLoadStateListener(loadStateListener);

        // These checks only restore what the filter row shows from the argument options. Category
        // ids arrive as strings and are parsed, so a non-numeric value throws.
        if(options != null && options.containsKey("categories__id")) {
            int category = Integer.parseInt(Objects.requireNonNull((String) options.get("categories__id")));
            String categoryName = getArguments().getString("categoryName");
            Category catObj = new Category(category, categoryName);
            categoryAdapter.getFilterState().setCategory(catObj);
            categoryAdapter.notifyItemChanged(0);
        }
        if(options != null && options.containsKey("hide_added")) {
            categoryAdapter.getFilterState().setHideAdded(true);
            categoryAdapter.notifyItemChanged(0);
        }
        if(options != null && options.containsKey("ordering")) {
            String ordering = (String) options.get("ordering");
            categoryAdapter.getFilterState().setOrderBy(new OrderBy(requireContext(), ordering));
            categoryAdapter.notifyItemChanged(0);
        }
    }
    @Override
    public void onCategoryClick(View view) {
        // The picker preselects the current category id, or 0 when none is set; onCategorySelected
        // also treats 0 as no category.
        int selected = categoryAdapter.getFilterState().getCategory() != null ? categoryAdapter.getFilterState().getCategory().getId() : 0;
        CategoryListFragment categories = CategoryListFragment.newInstance(type, selected);
        categories.setSelectListener(this);
        categories.show(getChildFragmentManager(), categories.getTag());
    }

    private void onHeaderClick(View view) {
        adapter.retry();
    }

    private void refreshItems() {
        adapter.refresh();
    }

    private Unit buildPageRequest(CombinedLoadStates params) {
        // Every load-state change of the list adapter goes to handleLoadResult, together with the
        // spinner, view model, adapter and footer.
        return handleLoadResult(binding.swipeRefresh, viewModel, adapter, headerAdapter, params);
    }

    private void refreshAfterCategoryChange() {
        // The refreshAfter helpers are posted to the spinner's view, so the indicator turns on
        // after the current callback has returned.
        binding.swipeRefresh.setRefreshing(true);
    }

    private void refreshAfterHideAddedChange() {
        binding.swipeRefresh.setRefreshing(true);
    }

    private void refreshAfterOrderingChange() {
        binding.swipeRefresh.setRefreshing(true);
    }

    private void renderItems(PagingData event) {
        // Each paging snapshot is submitted against the fragment lifecycle, so submission is tied
        // to that lifecycle rather than running unbounded.
        adapter.submitData(getLifecycle(), event);
    }

    @Override
    public void onItemStatusChanged(Item entry, String status) {
        ItemStatusHelper.update(entry, status);
    }

    @Override
    public void onItemTapped(Item item) {
        // Only content type 1 items whose status is set and is not "will" open the season screen.
        // This path is reached when ItemViewModel reports a status picked in the options sheet.
        if(item.getContentType() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will"))
            showFragment(SeasonFragment.newInstance(item.getId()));
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onCategorySelected(Category category) {
        // Id 0 clears the filter: the chip is reset to null and categories__id is removed. Any
        // other id is stored as a string, so id 7 is stored as "7".
        boolean hasChosen = category.getId() != 0;
        categoryAdapter.getFilterState().setCategory(hasChosen ? category : null);
        categoryAdapter.notifyItemChanged(0);
        if(hasChosen)
            viewModel.getOptions().put("categories__id", String.valueOf(category.getId()));
        else
            viewModel.getOptions().remove("categories__id");
        binding.swipeRefresh.post(this::refreshAfterCategoryChange);
        adapter.refresh();
    }

    @Override
    public void onOrderSelected(RadioButton button, OrderBy by) {
        // A button without a tag means no ordering. Otherwise the tag is stored with a leading
        // minus, so a tag of name is stored as "-name".
        boolean hasChosen = (button.getTag() != null);
        categoryAdapter.getFilterState().setOrderBy(hasChosen ? by : null);
        categoryAdapter.notifyItemChanged(0);
        if(hasChosen)
            viewModel.getOptions().put("ordering", "-"+button.getTag());
        else
            viewModel.getOptions().remove("ordering");
        binding.swipeRefresh.post(this::refreshAfterOrderingChange);
        adapter.refresh();
    }

    @Override
    public void onHideAddedClick(View view) {
        // The chip view model has already flipped FilterState before calling here, so this reads
        // the new value: true puts hide_added=1 and false removes it.
        if(categoryAdapter.getFilterState().isHideAdded())
            viewModel.getOptions().put("hide_added", "1");
        else
            viewModel.getOptions().remove("hide_added");
        binding.swipeRefresh.post(this::refreshAfterHideAddedChange);
        adapter.refresh();
    }

    @Override
    public void onOrderingClick(View v) {
        // The picker receives the current ordering option, which may be null, and the flag set
        // through setHideAdded.
        OrderByFragment ordering = OrderByFragment.newInstance((String)viewModel.getOptions().get("ordering"), hideAdded);
        ordering.setOrderSelectedListener(this);
        ordering.show(getChildFragmentManager(), ordering.getTag());
    }

    @Override
    public void onLayoutToggleClick(View v) {
        // Switches between layout 2 and layout 1; any saved value other than 2 switches to 2. The
        // choice is saved, and the next onCreate starts with it.
        if(adapter.getLayoutType() == 2) {
            adapter.setLayoutType(1);
            categoryAdapter.setMode(1);
            ProgressDialogs.saveLayout(requireContext(), 1);
        } else {
            adapter.setLayoutType(2);
            categoryAdapter.setMode(2);
            ProgressDialogs.saveLayout(requireContext(), 2);
        }
        // Both adapters are notified so the item rows take the view type for the new layout and
        // the chip row is rebuilt with the new mode.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        categoryAdapter.notifyItemChanged(0);
    }

    @Override
    public void onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so its listener is removed
        // here to stop callbacks from reaching the destroyed binding.
        adapter.removeLoadStateListener(loadStateListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ITEM_LIST;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so they must exist and carry a type; the
        // options map may be absent and is then null.
        type = getArguments().getInt("type");
        options = (HashMap)getArguments().getSerializable("options");
        super.onCreate(savedInstanceState);
        viewModel = (VM) getArgument();
        int layout = ProgressDialogs.getSavedLayout(requireContext());
        adapter = new ItemListAdapter(layout);
        adapter.setHeader(this);
        categoryAdapter = new CategoryListAdapter(layout, this);
        headerAdapter = new ClickableItemAdapter(this::onHeaderClick);
        // The final order is the filter row at position 0, then the item rows, then the retry
        // footer. setupRecycler's full-width spans depend on this order.
        concatAdapter = adapter.withLoadStateFooter(headerAdapter);
        concatAdapter.addAdapter(0, categoryAdapter);
        // The subscription is added to the view model's disposables rather than disposed by the
        // fragment.
        viewModel.getDisposables().add(
                viewModel.getState().subscribe(event -> renderItems((PagingData) event))
        );
    }

    @Override
    public void bindItemState(Item entry, ItemOptionsFragment popup) {
        // ItemViewModel builds the options sheet and sets its listener; the fragment only shows
        // the sheet in its child fragment manager.
        popup.show(getChildFragmentManager(), popup.getTag());
    }

    public void setHideAdded(boolean hideAdded) {
        this.hideAdded = hideAdded;
    }

    protected void setupRecycler(RecyclerView recyclerView) {
        // The grid has three columns. Full-width rows span all 3, while layout 1 item rows (view
        // type 1) span 1, so three fit across.
        GridLayoutManager layout = new GridLayoutManager(requireContext(), 3);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Footer, filter header and wide rows take the full width of the grid
            @Override
            public int getSpanSize(int position) {
                return position == concatAdapter.getItemCount() - 1 && headerAdapter.getItemCount() > 0 || position == 0 && categoryAdapter.getItemCount() > 0 || adapter.getItemViewType(position) == 999 || adapter.getItemViewType(position) == 2 ? 3 : 1;
            }
        });
        // Fixed size tells RecyclerView that adapter changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(concatAdapter);
    }
}
