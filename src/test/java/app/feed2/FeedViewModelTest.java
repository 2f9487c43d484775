/*
 * Checks FeedViewModel search against the test backend. The factory argument selects the content
 * type: 2 for the books model and 0 for the movies model. A query is set, loadPage(1, true) asks
 * for the first page, and idle() delivers the result.
 */
package app.feed2;

import android.app.Application;

import app.filter.SignedInServer;
import app.resources2.LoadState;

import com.sylera.raf.data.model.base.Item;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedViewModelTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void searchFindsItemsOfItsOwnTypeOnly() {
        FeedViewModel books = (FeedViewModel) new FeedViewModel.Factory(2).create(FeedViewModel.class);
        books.setQuery("salt");
        books.loadPage(1, true);
        SignedInServer.idle();
        List results = (List) books.getData().getValue();
        // Exactly one match for "salt" under type 2 shows that items of other types are left out.
        assertEquals(1, results.size());
        assertEquals("The Salt Archive", ((Item) results.get(0)).getName());
        assertEquals(LoadState.SUCCESS, books.getMessage().getValue());
    }

    @Test
    public void anEmptyQuerySendsNothing() {
        FeedViewModel movies = (FeedViewModel) new FeedViewModel.Factory(0).create(FeedViewModel.class);
        movies.setQuery("");
        movies.loadPage(1, true);
        SignedInServer.idle();
        // With an empty query no result ever arrives: the message stays null rather than SUCCESS,
        // and the refreshing flag ends false.
        assertNull(movies.getMessage().getValue());
        assertEquals(false, movies.getRefreshing().get());
    }
}
