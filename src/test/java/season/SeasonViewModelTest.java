/*
 * Tests season watching for series 201 against the signed-in server rule, both through
 * SeasonViewModel and through SeasonItem on its own. open() builds a view model, gives it an owner
 * whose one callback sets menuEnabled, and idles until loading ends. The first test marks a season
 * watched in bulk, then opens a fresh view model to read the stored state back. The second test
 * drives SeasonItem.toggleWatched on a full season and on an empty one, using Gson-built seasons
 * and a listener that records the add flag.
 */
package season;

import android.app.Application;

import app.filter.SignedInServer;

import com.sylera.raf.data.model.base.Serie;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeasonViewModelTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * A one-element array lets the owner lambda write a flag that the test reads afterwards.
     */
    private final boolean[] menuEnabled = new boolean[1];

    private SeasonViewModel open() {
        SeasonViewModel viewModel = (SeasonViewModel) new SeasonViewModel.SeasonViewModelFactory(201).create(SeasonViewModel.class);
        viewModel.setOwner((SeasonMenuView) () -> menuEnabled[0] = true);
        // Without this idle, getEpisodes would be read before the server's answer arrived.
        SignedInServer.idle();
        return viewModel;
    }

    @Test
    public void aSeasonMarkedWatchedInBulkComesBackComplete() {
        SeasonViewModel viewModel = open();
        assertTrue(menuEnabled[0]);
        Serie.Season first = (Serie.Season) viewModel.getEpisodes().get(0);
        // The season starts with no episodes watched, so any later count comes from the bulk
        // update.
        assertEquals(0, (int) first.getCurrentEpisode());

        viewModel.updateSeasonWatched(Collections.singletonList(first.getId()), "add");
        SignedInServer.idle();
        // A second open() loads again from the server, so this reads what the server stored, not
        // the old view model's copy.
        Serie.Season reloaded = (Serie.Season) open().getEpisodes().get(0);
        assertEquals(reloaded.getTotalAddableEpisode(), reloaded.getCurrentEpisode());
    }

    @Test
    public void togglingAFullSeasonClearsItAndAnEmptySeasonIgnoresTheToggle() {
        Serie.Season season = new com.google.gson.Gson().fromJson(
                "{\"id\":7,\"season_number\":1,\"current_episode\":4,\"total_episode_addable\":4,\"total_episode\":6}", Serie.Season.class);
        boolean[] added = new boolean[]{true};
        SeasonItem.SeasonItemListener listener = new SeasonItem.SeasonItemListener() {
            public void showEpisodeDialog(int id, int number, int episode, int addable, int total, int position) {
            }

            public void onSeasonToggled(int id, boolean add) {
                added[0] = add;
            }
        };
        // A full season toggles off: the listener gets add=false and the current episode drops
        // from 4 to 0.
        new SeasonItem(season, listener, 0).toggleWatched();
        assertEquals(false, added[0]);
        assertEquals(0, (int) season.getCurrentEpisode());

        Serie.Season empty = new com.google.gson.Gson().fromJson("{\"id\":8,\"total_episode\":0,\"current_episode\":0,"
                + "\"total_episode_addable\":0,\"season_number\":2}", Serie.Season.class);
        // Reset to true so that a false value below could only come from this toggle.
        added[0] = true;
        new SeasonItem(empty, listener, 1).toggleWatched();
        // With 0 addable episodes the flag stays true, so the toggle reported no removal.
        assertTrue(added[0]);
    }
}
