/*
 * Checks ExplorePageLoader, which loads the "more" page of one explore section. The SignedInServer
 * rule signs in with its default user. SignedInServer.load runs a loader and returns its
 * PagingSource result, which is either a Page with the items or an Error.
 */
package app.ui.explore;

import android.app.Application;

import androidx.paging.PagingSource;

import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.base.Item;

import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExploreMoreTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void aSectionsMorePageListsItsItemsInTheOrderAskedFor() {
        // The options map is passed to the loader as query options. A leading minus asks for
        // release_date in descending order, which the timestamp check below verifies.
        HashMap<String, String> options = new HashMap<>();
        options.put("ordering", "-release_date");
        // Takes the id of the first section on page 1 of the movie explore screen, so the test is
        // not tied to a fixed section id.
        int rafId = ApiClient.getAuthService().getExplore("movie", 1).blockingGet().getResults().get(0).getId();
        List items = ((PagingSource.LoadResult.Page) SignedInServer.load(
                new ExplorePageLoader(ApiClient.getAuthService(), rafId, 0, options))).getData();
        assertEquals(2, items.size());
        // The first item's release timestamp must be at least the second's, which confirms the
        // newest-first order.
        assertTrue(((Item) items.get(0)).getReleaseDateTimestamp() >= ((Item) items.get(1)).getReleaseDateTimestamp());
    }

    @Test
    public void aPageThatFailsComesBackAsAnErrorForTheRetryFooter() {
        // A section id the server does not know comes back as a LoadResult.Error instead of a
        // thrown exception, with empty options.
        Object result = SignedInServer.load(new ExplorePageLoader(ApiClient.getAuthService(), 99999, 0, new HashMap()));
        assertTrue(result instanceof PagingSource.LoadResult.Error);
    }
}
