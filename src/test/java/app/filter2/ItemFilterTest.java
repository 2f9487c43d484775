/*
 * Loads the movie categories through CategoryListViewModel(0) and takes the first one. It then
 * pages content type 0 through PaginatedItemLoader, filtered by that category id and ordered by
 * newest release. The loop checks each adjacent pair: timestamps never rise, and each later item
 * carries the chosen category.
 */
package app.filter2;

import android.app.Application;

import androidx.paging.PagingSource;

import app.category2.CategoryListViewModel;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.Category;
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

/**
 * The categories sheet's list, and the item filter by category in the order chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemFilterTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void theMovieCategoriesFilterTheMoviesInTheChosenOrder() {
        CategoryListViewModel categories = new CategoryListViewModel(0);
        SignedInServer.idle();
        Category first = (Category) ((List) categories.getCategories().getValue()).get(0);

        HashMap<String, String> options = new HashMap<>();
        // The keys are passed as query options; the leading minus asks for descending order, so a
        // timestamp of 200 comes before 100.
        options.put("categories__id", String.valueOf(first.getId()));
        options.put("ordering", "-release_date");
        List items = ((PagingSource.LoadResult.Page) SignedInServer.load(
                new PaginatedItemLoader(ApiClient.getAuthService(), 0, options))).getData();
        // At least two items are needed for the ordering check to compare anything.
        assertTrue(items.size() > 1);
        // Starting at 1 makes items i-1 and i the compared pair; equal timestamps pass.
        for (int i = 1; i < items.size(); i++) {
            assertTrue(((Item) items.get(i - 1)).getReleaseDateTimestamp() >= ((Item) items.get(i)).getReleaseDateTimestamp());
            assertTrue(((Item) items.get(i)).getCategories().stream().anyMatch(c -> c.getId() == first.getId()));
        }
        assertEquals(false, categories.getLoading().getValue());
    }
}
