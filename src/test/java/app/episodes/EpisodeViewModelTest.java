/*
 * Checks EpisodeViewModel's progress writes for season 2011 against the test backend. open builds
 * the model through its factory with the season id and three zero arguments. It gives the model an
 * owner that does nothing and idles the main looper so the episode list is loaded. watched counts
 * the episodes whose flag is set. Each check reopens the season with a fresh model, so it reads
 * the server's state.
 */
package app.episodes;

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
public class EpisodeViewModelTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    private EpisodeViewModel open(int seasonId) {
        EpisodeViewModel viewModel = (EpisodeViewModel) new EpisodeViewModel.Factory(seasonId, 0, 0, 0).create(EpisodeViewModel.class);
        viewModel.setOwner((Refreshable) () -> { });
        SignedInServer.idle();
        return viewModel;
    }

    private int watched(EpisodeViewModel viewModel) {
        int n = 0;
        for (Object episode : viewModel.getEpisodes()) {
            n += ((Serie.Episode) episode).getWatched() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void oneEpisodeAndThenMarkAllWatched() {
        EpisodeViewModel viewModel = open(2011);
        assertTrue(viewModel.getEpisodes().size() > 2);
        assertEquals(0, watched(viewModel));

        // The reopened season is expected to show exactly two watched episodes after this call.
        viewModel.updateProgress(2011, 2);
        SignedInServer.idle();
        assertEquals(2, watched(open(2011)));

        // Passing the season id here is expected to mark every episode of that season watched.
        viewModel.addEpisodes(Collections.singletonList(2011));
        SignedInServer.idle();
        EpisodeViewModel reloaded = open(2011);
        assertEquals(reloaded.getEpisodes().size(), watched(reloaded));
    }
}
