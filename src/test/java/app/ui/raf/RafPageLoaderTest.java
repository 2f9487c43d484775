/*
 * Checks RafPageLoader, which loads the item page of one raf, using the signed-in setup from
 * SignedInTest. load blocks on a single refresh load of 18 items with empty options. A raf the
 * user may see gives a Page of its items, and an id that cannot be seen gives an Error result.
 */
package app.ui.raf;

import androidx.paging.PagingSource;

import app.network.ApiClient;
import app.raf.SignedInTest;

import com.sylera.raf.data.model.Raf;
import com.sylera.raf.data.model.base.Item;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RafPageLoaderTest extends SignedInTest {

    /**
     * A raw refresh with no key and no placeholders returns the loader's LoadResult unchanged,
     * whether it is a Page or an Error.
     */
    private static PagingSource.LoadResult load(int rafId) {
        return (PagingSource.LoadResult) new RafPageLoader(ApiClient.getAuthService(), rafId, new HashMap<>())
                .loadSingle(new PagingSource.LoadParams.Refresh(null, 18, false)).blockingGet();
    }

    @Test
    public void theMorePageListsTheRafsItems() {
        // Finds the raf by title on the first page of getRafs. If it is missing, get() throws and
        // the test fails there.
        Raf rainy = ApiClient.getAuthService().getRafs(0, 1, 1).blockingGet().getResults().stream()
                .filter(raf -> raf.getTitle().equals("Rainy day films")).findFirst().get();
        List<Item> items = ((PagingSource.LoadResult.Page) load(rainy.getId())).getData();
        // The ids are sorted first, so only which items are in the raf is checked, not their
        // order.
        assertEquals(List.of(101, 103), items.stream().map(Item::getId).sorted().collect(Collectors.toList()));
    }

    @Test
    public void aRafThatCantBeSeenGivesAnErrorResult() {
        assertTrue(load(999999) instanceof PagingSource.LoadResult.Error);
    }
}
