/*
 * Loads the first page of an ExploreFetcher against the signed-in server rule and checks the first
 * section's title and item count. It then drains the main looper and checks that the view model
 * the fetcher was given now holds items.
 */
package raf.explore;

import android.app.Application;
import android.os.Looper;

import androidx.paging.PagingSource;

import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.Raf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExploreTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void sectionsOfMoviesCarryTheirItemsAndTheirCategoriesReachTheViewModel() {
        ExploreViewModel viewModel = new ExploreViewModel.ExploreViewModelFactory(0).create(ExploreViewModel.class);
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page)
                SignedInServer.load(new ExploreFetcher(ApiClient.getAuthService(), 0, viewModel));
        Raf section = (Raf) page.getData().get(0);
        assertEquals("Rainy day films", section.getTitle());
        assertEquals(2, section.getItems().size());
        // The check below passes only after the main looper has run its queued work, so without
        // this idle the live items may still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getLiveItems().getValue().size() > 0);
    }
}
