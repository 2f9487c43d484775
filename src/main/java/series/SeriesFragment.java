/*
 * Shows one series' details: its cast, the related shelves, and its companies and countries once
 * loading ends. createArgument gets an ItemViewModel, which requests the series in its constructor
 * and fills the cast list and season count. onCreate must read the item before super.onCreate and
 * set the owner after it, since the model is built from that item and casts its owner when the
 * series layout is tapped. onViewCreated connects the adapters and observers, and
 * onContentAvailable handles each loading value.
 */
package series;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.R;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.base.Serie;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.databinding.ItemDetailBinding3;
import app.databinding.ItemRowBinding;
import app.cast.CastFragment;
import app.detail.CastAdapter;
import app.detail.ItemDetailFragment;
import app.detail.RafListAdapter;
import app.dialogs.ProgressDialogs;
import app.resources2.LayoutIds;
import itemmodel.ItemViewModel;

/**
 * Detail screen of a series (content type 1), opened by MainActivity for "serie" and by
 * BaseFragment.showItem. Built like BookFragment; a series adds its companies and countries, and
 * its season count opens the season screen.
 */
public class SeriesFragment extends ItemDetailFragment<ItemDetailBinding3, ItemViewModel> {
    private ItemDetailBinding3 binding;
    private Item item;
    private ItemViewModel viewModel;

    public static SeriesFragment newInstance(Item item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        SeriesFragment seriesFragment = new SeriesFragment();
        seriesFragment.setArguments(bundle);
        return seriesFragment;
    }

    /**
     * Ignores true. On false it stops both shimmers, then fills the feature and category groups
     * from the loaded Serie only if both are empty, which keeps a repeated false from doubling the
     * chips.
     */
    private void onContentAvailable(Boolean loading) {
        if (loading) {
            return;
        }
        this.binding.priceSection.shimmer.stopShimmer();
        this.binding.descriptionSection.shimmerLayout.stopShimmer();
        // getCurrentItem can still be null here; then the groups stay empty and a later false
        // fills them.
        Serie serie = (Serie) this.viewModel.getCurrentItem();
        if (serie != null && this.binding.featureGroup.getChildCount() == 0 && this.binding.categoryGroup.getChildCount() == 0) {
            bindCompanies(serie.getCompanies(), this.binding.featureGroup);
            bindCountries(serie.getCountries(), this.binding.categoryGroup);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The cast list, set before the first binding pass fills it; a person opens their credits.
        CastAdapter castAdapter = new CastAdapter();
        castAdapter.setListener(person -> showFragment(CastFragment.newInstance(person)));
        getBinding().galleryList.setAdapter(castAdapter);
        super.onViewCreated(view, bundle);
        this.binding = getBinding();
        this.binding.relatedList.setHasFixedSize(true);
        RafListAdapter adapter = getPresenter();
        this.binding.relatedList.setAdapter(adapter);
        // The shelves list is cleared before each addAll, so every value from the live data is
        // taken as the full set.
        this.viewModel.getShelvesLiveData().observe(getViewLifecycleOwner(), items -> {
            adapter.clearItems();
            adapter.addAll((List) items);
        });
        this.viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> onContentAvailable((Boolean) loading));
        ItemRowBinding itemRowBinding = this.binding.titleSection;
        bindRatingBar(itemRowBinding.ratingBar, itemRowBinding.detailText);
        // The same LayoutTransition is set on both containers, so their layout changes are
        // animated.
        LayoutTransition layoutTransition = new LayoutTransition();
        this.binding.detailsContainer.setLayoutTransition(layoutTransition);
        itemRowBinding.rootLayout.setLayoutTransition(layoutTransition);
    }

    @Override
    protected ChipGroup getGenreChipGroup() {
        return this.binding.tagGroup;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_detail_serie;
    }

    @Override
    public int getContentType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "SerieScreen";
    }

    @Override
    public void onAttach(Context context) {
        // Stores the series title string in the arguments under "title" before attaching.
        requireArguments().putString("title", getString(R.string.serie_title));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.item = (Item) requireArguments().getSerializable("item");
        super.onCreate(bundle);
        this.viewModel.setOwner(this);
    }

    @Override
    public ItemViewModel createArgument() {
        ItemDetailFragment.ViewModelFactory viewModelFactory = new ItemDetailFragment.ViewModelFactory(this.item, ProgressDialogs.isEnabled(requireContext()));
        // The provider keeps one ItemViewModel per fragment, so the series request in its
        // constructor runs once, not on each view re-creation.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ItemViewModel.class);
        return this.viewModel;
    }
}
