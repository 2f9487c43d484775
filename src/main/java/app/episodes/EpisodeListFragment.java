/*
 * Shows one season's episodes in a vertical list and keeps the season's progress counters in step
 * with watch toggles. Launch values travel through the argument bundle built by newInstance, are
 * read in onCreate and are handed to the view model factory. The fragment then serves both as the
 * owner that gets refreshed after loading and as the callback for every row. A single toggle moves
 * progress by one and posts that episode, while the menu action marks every addable unwatched
 * episode at once. Both paths report to the optional Listener with the stored adapterPosition.
 */
package app.episodes;

import com.sylera.raf.R;
import app.ui.base.BaseFragment;
import app.databinding.RecyclerPanelBinding;
import app.resources2.LayoutIds;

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

import com.sylera.raf.data.model.base.Serie;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EpisodeListFragment extends BaseFragment<RecyclerPanelBinding, EpisodeViewModel> implements Refreshable, EpisodeItem.Callback {

    private EpisodeViewModel viewModel;
    private EpisodeAdapter adapter;
    private MenuItem markWatchedItem;
    /**
     * Copied from the arguments in onCreate; adapterPosition is only echoed back to the Listener
     * so that it can locate its own row.
     */
    private int seasonId, currentProgress, totalProgress, adapterPosition, totalAddableProgress;
    /**
     * Optional receiver of season-level changes; every use checks it for null first.
     */
    private Listener episodeAdapter;

    public static EpisodeListFragment newInstance(int seasonId, int seasonNumber, int progress, int totalAddable, int totalProgress, int adapterPosition) {
        Bundle arguments = new Bundle();
        arguments.putInt("seasonId", seasonId);
        arguments.putInt("seasonNumber", seasonNumber);
        arguments.putInt("currentProgress", progress);
        arguments.putInt("adapterPosition", adapterPosition);
        arguments.putInt("totalProgress", totalProgress);
        arguments.putInt("totalAddableProgress", totalAddable);
        arguments.putInt("elevation", 0);

        EpisodeListFragment episodeListFragment = new EpisodeListFragment();
        episodeListFragment.setArguments(arguments);
        return episodeListFragment;
    }

    @Override
    public String getTitle() {
        return "EpisodeScreen";
    }

    private void markWatchedEpisodes(){
        // Copies the list so the same episode objects can be edited and then reloaded into the
        // adapter; only episodes that are both unwatched and addable flip.
        ArrayList<Serie.Episode> marked = new ArrayList<>(adapter.getItems());
        boolean changed = false;
        for (Serie.Episode episode : marked){
            if (!episode.getWatched() && episode.getAddable()) {
                episode.setWatched(true);
                changed = true;
            }
        }
        adapter.clearItems();
        adapter.addAll(marked);
        List<Integer> list = new ArrayList<>();
        list.add(seasonId);

        if (changed) {
            // Sends a one-element list holding the season id, and progress then jumps to the
            // addable total; when nothing flipped, no request is made.
            viewModel.addEpisodes(list);
            viewModel.syncProgress();
        }
        // This runs even when nothing changed, and is skipped if setListener has not been called.
        if (episodeAdapter != null)
            episodeAdapter.onAllMarked(adapterPosition, true);
    }

    @Override
    public EpisodeViewModel createArgument() {
        viewModel = new ViewModelProvider(this, new EpisodeViewModel.Factory(seasonId, currentProgress, totalAddableProgress, totalProgress)).get(EpisodeViewModel.class);
        return viewModel;
    }

    public void setListener(Listener listener){
        this.episodeAdapter = listener;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.recycler_panel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString needs a Context, so the title is formed here rather than in newInstance,
            // and it is written into the same argument bundle.
            arguments.putString("title", getString(R.string.season_title, arguments.getInt("seasonNumber")));
        }
        super.onAttach(context);
    }

    @Override
    public void refresh() {
        // The view model calls this once episodes have loaded, so the mark-all action becomes
        // usable only after the list is filled.
        if (markWatchedItem != null) markWatchedItem.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // These are read before super.onCreate because createArgument builds the factory from
        // these fields; without a bundle they stay zero.
        if (arguments != null) {
            seasonId = arguments.getInt("seasonId");
            currentProgress = arguments.getInt("currentProgress");
            totalProgress = arguments.getInt("totalProgress");
            adapterPosition = arguments.getInt("adapterPosition");
            totalAddableProgress = arguments.getInt("totalAddableProgress");
        }
        super.onCreate(savedInstanceState);
        // viewModel is assigned only in createArgument, so that must have run by this point; the
        // owner lets the view model call refresh after loading.
        viewModel.setOwner(this);

        this.adapter = new EpisodeAdapter();
        // The adapter exists before onViewCreated attaches it, and its listener is in place before
        // any row binds.
        adapter.setListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerPanelBinding binding = getBinding();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Id 1 is the value onOptionsItemSelected matches on.
        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.mark_all_watched));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // The newest item is kept; it stays disabled until refresh() runs, unless it already ran.
        boolean wasEnabled = markWatchedItem != null && markWatchedItem.isEnabled();
        markWatchedItem = item;
        markWatchedItem.setEnabled(wasEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 1){
            markWatchedEpisodes();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEpisodeNavigate() {

    }

    @Override
    public String formatDate(String unformatted){
        String newDate;
        if (unformatted == null) return null;

        // Input must start with a year-month-day date. A null input, a parse failure or a null
        // parse result all give null, and the output uses the default locale's medium style.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = format.parse(unformatted);
            if (date != null) newDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
            else return null;
        } catch (ParseException e) {
            return null;
        }
        return newDate;
    }

    @Override
    public void onEpisodeWatchedChanged(int episodeNumber, boolean isWatched) {
        viewModel.adjustProgress(isWatched);
        // The server call carries only the season id and episode number, not the new watched
        // state.
        viewModel.updateProgress(seasonId, episodeNumber);
        if (episodeAdapter != null)
            episodeAdapter.onEpisodeChanged(adapterPosition, isWatched);
    }

    public interface Listener {
        void onEpisodeChanged(int position, boolean isAllWatched);
        void onAllMarked(int position, boolean isAllWatched);
    }
}
