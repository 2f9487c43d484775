/*
 * Shows the detail screen for one book. newInstance puts the item into the fragment arguments, and
 * onCreate reads it back. createArgument builds the BookViewModel for that item and stores it, and
 * onCreate then calls setOwner on it, so the model must exist once super.onCreate returns.
 * onViewCreated wires the binding to the model: the shelves LiveData refills the related-list
 * adapter, and the loading LiveData stops the shimmer placeholders once it turns false.
 */
package book;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.base.Item;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.databinding.ItemDetailBinding;
import app.databinding.ItemRowBinding;
import app.detail.ItemDetailFragment;
import app.detail.ItemDetailListener;
import app.detail.RafListAdapter;
import app.dialogs.ProgressDialogs;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

public class BookFragment extends ItemDetailFragment<ItemDetailBinding, BookViewModel> implements ItemDetailListener {
    private ItemDetailBinding binding;
    private Item item;
    private BookViewModel viewModel;

    /**
     * While the flag is true nothing happens; once it is false, both shimmer animations are
     * stopped (the header placeholder block and the stats block). A null flag would throw on
     * unboxing.
     */
    private void onContentAvailable(Boolean loading) {
        if (loading.booleanValue()) {
            return;
        }
        this.binding.shimmerBlock.shimmer.stopShimmer();
        this.binding.statsBlock.shimmerLayout.stopShimmer();
    }

    public static BookFragment newInstance(Item item) {
        Bundle bundle = new Bundle();
        // The item travels in the arguments under "item" and is read back in onCreate.
        bundle.putSerializable("item", item);
        BookFragment bookFragment = new BookFragment();
        bookFragment.setArguments(bundle);
        return bookFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The binding is cached here, and getGenreChipGroup and onContentAvailable read it later;
        // calling them before onViewCreated would dereference a null field.
        this.binding = (ItemDetailBinding) getBinding();
        this.binding.relatedList.setHasFixedSize(true);
        // getPresenter() serves as the related list's adapter, and the shelves observer below
        // pushes items into that same object.
        this.binding.relatedList.setAdapter(getPresenter());
        RafListAdapter adapter = getPresenter();
        // Each emission replaces the adapter contents wholesale, clearing and then adding all, so
        // an empty list empties the related list. Both observers are tied to the view lifecycle
        // and stop when the view is destroyed.
        this.viewModel.getShelvesLiveData().observe(getViewLifecycleOwner(), items -> {
            adapter.clearItems();
            adapter.addAll((List) items);
        });
        this.viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> onContentAvailable((Boolean) loading));
        ItemRowBinding itemRowBinding = this.binding.headerView;
        bindRatingBar(itemRowBinding.ratingBar, itemRowBinding.detailText);
        // One LayoutTransition instance is shared by the tags layout and the header root, so child
        // changes in both animate.
        LayoutTransition layoutTransition = new LayoutTransition();
        this.binding.tagsLayout.setLayoutTransition(layoutTransition);
        this.binding.headerView.rootLayout.setLayoutTransition(layoutTransition);
    }

    @Override
    protected ChipGroup getGenreChipGroup() {
        return this.binding.chipGroup;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.bookScreen;
    }

    @Override
    public int getContentType() {
        return 2;
    }

    @Override
    public String getTitle() {
        return "BookScreen";
    }

    @Override
    public void onAttach(Context context) {
        // requireArguments throws if the fragment was created without arguments, so this relies on
        // creation through newInstance or an equivalent that sets a bundle.
        requireArguments().putString("title", getString(ThemeIds.bookTitle));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // item is assigned before super.onCreate so it is already set when createArgument reads it.
        this.item = (Item) requireArguments().getSerializable("item");
        super.onCreate(bundle);
        this.viewModel.setOwner(this);
    }

    @Override
    public BookViewModel createArgument() {
        // The factory receives the item and whether progress dialogs are enabled for this context.
        // ViewModelProvider scoped to this fragment returns an existing BookViewModel from its
        // store if there is one, so the factory runs, and the book request fires, only when no
        // model exists yet.
        ItemDetailFragment.ViewModelFactory viewModelFactory = new ItemDetailFragment.ViewModelFactory(this.item, ProgressDialogs.isEnabled(requireContext()));
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(BookViewModel.class);
        return this.viewModel;
    }
}
