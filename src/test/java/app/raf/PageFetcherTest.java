/*
 * Loads single refresh pages straight from PageFetcher through the auth service, without any
 * screen. The setup inherited from SignedInTest runs the schedulers in place, so blockingGet
 * returns once the request has finished.
 */
package app.raf;

import androidx.paging.PagingSource;

import app.network.ApiClient;

import com.sylera.raf.data.model.Raf;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PageFetcherTest extends SignedInTest {

    private static PagingSource.LoadResult load(int userId, int tab) {
        // As RafPostsFragment makes it: the raf id of the tabs screen and the tab's position.
        return (PagingSource.LoadResult) new PageFetcher(ApiClient.getAuthService(), userId, tab)
                .loadSingle(new PagingSource.LoadParams.Refresh(null, 4, false)).blockingGet();
    }

    @Test
    public void eachTabListsTheUsersRafsOfItsType() {
        // Tabs 0 to 2 each list only rafs whose type equals the tab index; "Binge list" appears in
        // tab 1 alone.
        for (int tab = 0; tab < 3; tab++) {
            List<Raf> rafs = ((PagingSource.LoadResult.Page) load(2, tab)).getData();
            for (Raf raf : rafs) assertEquals(tab, (int) raf.getType());
            List<String> titles = rafs.stream().map(Raf::getTitle).collect(Collectors.toList());
            assertEquals(tab == 1, titles.contains("Binge list"));
            // Another user's private raf is not listed.
            assertTrue(!titles.contains("Secret shelf"));
        }
    }

    @Test
    public void aFailedPageBecomesAnErrorResultForTheRetryRow() {
        // User 999 makes the load fail, which PageFetcher returns as an Error result instead of
        // throwing.
        assertTrue(load(999, 0) instanceof PagingSource.LoadResult.Error);
    }
}
