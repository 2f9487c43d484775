/*
 * Checks that StatsViewModel turns the signed-in user's finished films into totals and ranked
 * lists. The SignedInServer rule logs in with the given credentials. The anonymous StatsView
 * stores each list it is shown in a fixed slot of shown, and the test reads those slots after
 * SignedInServer.idle() has let the loading finish.
 */
package app.stats;

import android.app.Application;

import com.sylera.raf.data.model.ResponseStat;

import app.filter.SignedInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsTest {

    @Rule
    public final SignedInServer backend = new SignedInServer("ada", "ada-pass-1");

    /**
     * Slot 0 holds categories, slot 1 ratings and slot 2 countries. The raw List array lets the
     * typed locals below take the values without casts.
     */
    private final List[] shown = new List[3];
    // The screen the view model reports to (held here: view models hold their owner weakly).
    private final StatsView screen = new StatsView() {
        @Override
        public void showCategories(List<ResponseStat.StatCategory> byCategories) {
            shown[0] = byCategories;
        }

        @Override
        public void showRatings(List<ResponseStat.StatRating> byRatings) {
            shown[1] = byRatings;
        }

        @Override
        public void showCountries(List<ResponseStat.StatCountry> byCountries) {
            shown[2] = byCountries;
        }
    };

    @Test
    public void aUsersFinishedMoviesGiveRankedCategoriesAndCountriesAndTheirScores() {
        // Built through its factory rather than its constructor; the two arguments are passed as
        // given.
        StatsViewModel viewModel = new StatsViewModel.StatsViewModelFactory(0, 3).create(StatsViewModel.class);
        viewModel.setOwner(screen);
        // Lets the pending requests complete, so the totals and the three lists are filled before
        // any assertion.
        SignedInServer.idle();

        // cem finished 101 (Drama, GB; scored 6) and 103 (Science fiction and Drama, GB and TR; 9).
        assertEquals(2, viewModel.getTotalCount().get());
        assertEquals(243L, viewModel.getTotalTime().get());
        List<ResponseStat.StatCategory> categories = shown[0];
        // Drama is on both films, so its count of 2 ranks it above Science fiction's 1. In the
        // same way GB, on both films, comes before TR.
        assertEquals("Drama", categories.get(0).getName());
        assertEquals(2, (int) categories.get(0).getCount());
        assertEquals("Science fiction", categories.get(1).getName());
        List<ResponseStat.StatCountry> countries = shown[2];
        assertEquals("GB", countries.get(0).getCode());
        assertEquals("TR", countries.get(1).getCode());
        List<ResponseStat.StatRating> ratings = shown[1];
        // One rating per scored film, with the score of 9 second, after the 6.
        assertEquals(2, ratings.size());
        assertEquals(9, (int) ratings.get(1).getScore());
    }
}
