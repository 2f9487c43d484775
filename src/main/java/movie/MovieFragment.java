/*
 * Shows one movie's details: the cast list, the related shelves and, once loading ends, the
 * movie's companies and countries as chips. The view model comes from createArgument, which needs
 * the item that onCreate reads from the arguments; onCreate then makes the fragment the model's
 * owner. onViewCreated wires the adapters and observes the view model's shelves and loading state,
 * and each time loading turns false, onContentAvailable stops the placeholders.
 */
package movie;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.R;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.base.Movie;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.databinding.ItemDetailBinding2;
import app.databinding.ItemRowBinding;
import app.cast.CastFragment;
import app.detail.CastAdapter;
import app.detail.ItemDetailFragment;
import app.detail.RafListAdapter;
import app.dialogs.ProgressDialogs;
import app.resources2.LayoutIds;
import detailmodel.DetailViewModel;

/**
 * Detail screen of a movie (content type 0), opened by MainActivity for "movie" and by
 * BaseFragment.showItem. Built like BookFragment; a movie adds its companies and countries.
 */
public class MovieFragment extends ItemDetailFragment<ItemDetailBinding2, DetailViewModel> {
    private ItemDetailBinding2 binding;
    private Item item;
    private DetailViewModel viewModel;

    /**
     * The item is kept in the arguments, where onCreate reads it back before the view model is
     * built.
     */
    public static MovieFragment newInstance(Item item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        MovieFragment movieFragment = new MovieFragment();
        movieFragment.setArguments(bundle);
        return movieFragment;
    }

    /**
     * Runs on every loading value. The chips are added only while both groups are still empty, so
     * a second false after the first adds no duplicates.
     */
    private void onContentAvailable(Boolean loading) {
        if (loading) {
            return;
        }
        this.binding.ratingView.shimmer.stopShimmer();
        this.binding.photoView.shimmerLayout.stopShimmer();
        Movie movie = (Movie) this.viewModel.getCurrentItem();
        if (movie != null && this.binding.attributeGroup.getChildCount() == 0 && this.binding.ratingGroup.getChildCount() == 0) {
            bindCompanies(movie.getCompanies(), this.binding.attributeGroup);
            bindCountries(movie.getCountries(), this.binding.ratingGroup);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The cast list, set before the first binding pass fills it; a person opens their credits.
        CastAdapter castAdapter = new CastAdapter();
        castAdapter.setListener(person -> showFragment(CastFragment.newInstance(person)));
        getBinding().imageList.setAdapter(castAdapter);
        super.onViewCreated(view, bundle);
        this.binding = getBinding();
        this.binding.relatedList.setHasFixedSize(true);
        RafListAdapter adapter = getPresenter();
        this.binding.relatedList.setAdapter(adapter);
        // Each emission replaces the whole related list rather than appending to it.
        this.viewModel.getShelvesLiveData().observe(getViewLifecycleOwner(), items -> {
            adapter.clearItems();
            adapter.addAll((List) items);
        });
        this.viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> onContentAvailable((Boolean) loading));
        ItemRowBinding itemRowBinding = this.binding.headerLayout;
        bindRatingBar(itemRowBinding.ratingBar, itemRowBinding.detailText);
        // One transition instance serves both layouts, so layout changes in the header and in the
        // details are both animated.
        LayoutTransition layoutTransition = new LayoutTransition();
        this.binding.detailLayout.setLayoutTransition(layoutTransition);
        itemRowBinding.rootLayout.setLayoutTransition(layoutTransition);
    }

    @Override
    protected ChipGroup getGenreChipGroup() {
        return this.binding.tagGroup;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_detail_movie;
    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "MovieScreen";
    }

    @Override
    public void onAttach(Context context) {
        // The title goes into the same arguments bundle under "title", the key UserPageFragment
        // also uses for its screen title.
        requireArguments().putString("title", getString(R.string.movie_title));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Read before super.onCreate because createArgument builds the factory from this item.
        // setOwner below needs the view model, which only createArgument assigns, so that call
        // must have happened by then.
        this.item = (Item) requireArguments().getSerializable("item");
        super.onCreate(bundle);
        this.viewModel.setOwner(this);
    }

    @Override
    public DetailViewModel createArgument() {
        ItemDetailFragment.ViewModelFactory viewModelFactory = new ItemDetailFragment.ViewModelFactory(this.item, ProgressDialogs.isEnabled(requireContext()));
        // Scoped to this fragment, so on re-creation the provider returns the existing model and
        // the factory is used only the first time.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(DetailViewModel.class);
        return this.viewModel;
    }
}
