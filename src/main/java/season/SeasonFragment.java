/*
 * Screen that lists seasons and connects SeasonAdapter rows, the SeasonViewModel and an episode
 * picker dialog. onCreate reads the id argument and builds the adapter before the view exists, and
 * onViewCreated then attaches that adapter to the RecyclerView. Row actions come back through
 * SeasonItemListener: a toggle, or the mark-all menu action, sends season ids to the view model.
 * Episode changes from EpisodeListFragment are written directly into the visible row's SeasonItem
 * and its Serie.Season. The menu item stays disabled until the view model calls enableMenuItem.
 */
package season;

import app.ui.base.BaseFragment;
import app.databinding.ProgressPanelBindingBase;
import app.episodes.EpisodeListFragment;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.base.Serie;

import java.util.ArrayList;
import java.util.List;

public class SeasonFragment extends BaseFragment<ProgressPanelBindingBase, SeasonViewModel> implements SeasonMenuView, SeasonItem.SeasonItemListener, EpisodeListFragment.Listener {
    private int seasonId;

    private SeasonAdapter adapter;
    private ProgressPanelBindingBase binding;
    private SeasonViewModel viewModel;

    private MenuItem addMenuItem;

    public static SeasonFragment newInstance(int seasonId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", seasonId);
        SeasonFragment fragment = new SeasonFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Raises each season's current episode to its addable total, then refills the adapter with the
     * same objects so the rows rebind. Every season id is sent, but only if at least one season
     * changed. For example, seasons at 3/10 and 8/8 send both ids with add; if both were already
     * full, nothing is sent.
     */
    private void markAllWatched() {
        List<Integer> seasonList = new ArrayList<>();
        // Copied first so the seasons are still held after clearItems below.
        List<Serie.Season> list = new ArrayList<>(adapter.getItems());
        boolean first = false;
        for (Serie.Season season : list) {
            seasonList.add(season.getId());
            if (season.getCurrentEpisode().equals(season.getTotalAddableEpisode())) {
                continue;
            }
            first = true;
            season.setCurrentEpisode(season.getTotalAddableEpisode());
        }
        adapter.clearItems();
        adapter.addAll(list);

        if (first) {
            viewModel.updateSeasonWatched(seasonList, "add");
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.seasonFragment;
    }

    @Override
    public String getTitle() {
        return "SeasonScreen";
    }


    @Override
    public void onAllMarked(int position, boolean updateView) {
        // Acts only on a row that is laid out; for a row off screen the holder is null and nothing
        // changes.
        final SeasonAdapter.SeasonViewHolder holder = (SeasonAdapter.SeasonViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            final SeasonItem item = holder.getSeasonItem();

            // Sets the row's displayed current episode to its addable total.
            item.getCurrentEpisode().set(item.getTotalAddable().get());


        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding = getBinding();
        // With a fixed size, changes to the rows' contents don't make the RecyclerView re-measure
        // itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter was built in onCreate, so it already exists here.
        binding.recyclerView.setAdapter(adapter);

    }

    public void enableMenuItem() {
        // Loading can finish before the options menu exists; in that case onCreateOptionsMenu
        // reads the loading state instead.
        if (addMenuItem != null)
            addMenuItem.setEnabled(true);
    }

    @Override
    public void onEpisodeChanged(int position, boolean add) {
        // Changes the count by one in both the observable that the binding shows and the
        // Serie.Season, so a later rebind shows the same number; rows off screen are skipped.
        final SeasonAdapter.SeasonViewHolder holder = (SeasonAdapter.SeasonViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            final SeasonItem item = holder.getSeasonItem();
            if (add) {
                item.getCurrentEpisode().set(item.getCurrentEpisode().get() + 1);
                item.getSeason().setCurrentEpisode(item.getSeason().getCurrentEpisode() + 1);

            } else {
                item.getCurrentEpisode().set(item.getCurrentEpisode().get() - 1);
                item.getSeason().setCurrentEpisode(item.getSeason().getCurrentEpisode() - 1);

            }


        }
    }

    @Override
    public SeasonViewModel createArgument() {
        // A factory is needed because SeasonViewModel's constructor is private and takes the id.
        // ViewModelProvider returns the existing instance for this fragment when there is one, so
        // the id only matters the first time.
        SeasonViewModel.SeasonViewModelFactory factory = new SeasonViewModel.SeasonViewModelFactory(
                seasonId);
        viewModel = new ViewModelProvider(this, factory).get(SeasonViewModel.class);

        return viewModel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Puts the localized title into the arguments before the base class attaches.
            bundle.putString("title", getString(ThemeIds.seasonsTitle));
        }
        super.onAttach(context);
    }

    @Override
    public void showEpisodeDialog(int seasonId, int seasonNumber, int episode, int totalEpisodeAddable, int totalEpisode, int position) {
        EpisodeListFragment fragment = EpisodeListFragment.newInstance(
                seasonId, seasonNumber, episode, totalEpisodeAddable, totalEpisode, position);
        // Registers this fragment as the dialog's listener; the position is passed along so its
        // callbacks can find the row again.
        fragment.setListener(this);
        showFragment(fragment);
    }

    @Override
    public void onSeasonToggled(int seasonId, boolean add) {
        List<Integer> seasonIds = new ArrayList<>();
        // A one-element list, because updateSeasonWatched takes a list of ids and is shared with
        // markAllWatched.
        seasonIds.add(seasonId);
        viewModel.updateSeasonWatched(seasonIds, add ? "add" : "remove");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {


            // Read before super.onCreate, since createArgument builds the factory from seasonId.
            seasonId = bundle.getInt("id");
        }

        super.onCreate(savedInstanceState);

        // viewModel is assigned only in createArgument, so that call must already have happened
        // inside super.onCreate.
        viewModel.setOwner(this);

        adapter = new SeasonAdapter();
        adapter.setListener(this);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);


        // Item id 1 matches case 1 in onOptionsItemSelected.
        MenuItem item = menu.add(0, 1, 0, getString(ThemeIds.markAllWatched));

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // The item stays disabled until the seasons have loaded: enableMenuItem runs then, and a
        // re-created screen finds its view model done loading.
        if (addMenuItem == null) {
            addMenuItem = menu.findItem(1);
            // Boolean.FALSE.equals treats a null loading value as still loading, so the item then
            // starts disabled.
            addMenuItem.setEnabled(Boolean.FALSE.equals(viewModel.getLoading().getValue()));
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:


                this.markAllWatched();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
