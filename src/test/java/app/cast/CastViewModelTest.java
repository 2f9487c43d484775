/*
 * Checks that a cast view model built from a person holding only id 2 loads that person's credits
 * from the test backend. The SignedInServer rule starts the backend and signs in before the test,
 * and idle() runs the main looper so the loaded results reach the view model.
 */
package app.cast;

import android.app.Application;

import app.filter.SignedInServer;

import com.google.gson.Gson;
import com.sylera.raf.data.model.Person;
import com.sylera.raf.data.model.base.Item;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastViewModelTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void aPersonsCreditsFillTheMovieListAndLeaveAnEmptySeriesListHidden() {
        CastViewModel viewModel = new CastViewModel(new Gson().fromJson("{\"id\":2}", Person.class));
        // Without this idle the results would still be queued on the main looper, and the lists
        // would read empty.
        SignedInServer.idle();
        assertEquals(2, viewModel.getMovieItems().size());
        assertEquals("The Quiet Harbor", ((Item) viewModel.getMovieItems().get(0)).getName());
        assertTrue(viewModel.getHasMovies().get());
        // The series flag is expected false, so an empty series list stays hidden while the movie
        // list shows two entries.
        assertFalse(viewModel.getHasSeries().get());
        assertEquals(false, viewModel.getLoading().getValue());
    }
}
