/*
 * Checks WishViewModel's submit flow and the list read back through WishPagingSource, using the
 * signed-in setup from SignedInTest. Each form gets a WishHost whose getWishType returns the type
 * given to form and whose onBackPressed counts into closed. A successful submit clears the form,
 * closes the host once and makes the wish the first listed. A blank name or a null type sends
 * nothing.
 */
package app.wish;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagingSource;

import app.network.ApiClient;
import app.raf.SignedInTest;
import app.wish2.WishPagingSource;

import com.sylera.raf.data.model.Wish;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WishViewModelTest extends SignedInTest {
    /**
     * Counts onBackPressed calls across every host this test creates.
     */
    private int closed;
    /** View models hold their owners weakly: the test keeps them. */
    private final java.util.List<WishHost> owners = new java.util.ArrayList<>();

    /**
     * Every host stays in owners, so none is dropped while its view model still uses it.
     */
    private WishViewModel form(String type) {
        WishViewModel viewModel = new WishViewModel();
        owners.add(new WishHost() {
            @Override
            public String getWishType() {
                return type;
            }

            @Override
            public void onBackPressed() {
                closed++;
            }
        });
        viewModel.setOwner(owners.get(owners.size() - 1));
        return viewModel;
    }

    private static List<Wish> wishes() {
        // A single refresh with no key, a load size of 20 and no placeholders returns the first
        // page of the user's wishes.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) new WishPagingSource(ApiClient.getAuthService())
                .loadSingle(new PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet();
        return page.getData();
    }

    @Test
    public void sendsAWishThenClearsTheFormAndTheWishIsListed() {
        // onSubmit gets the content view of a real Robolectric activity, set up fully, as its View
        // argument.
        View anchor = Robolectric.buildActivity(AppCompatActivity.class).setup().get().findViewById(android.R.id.content);
        WishViewModel viewModel = form("B");
        viewModel.getName().set("The Quiet Harbour");
        viewModel.onNameChanged(null);
        assertTrue(viewModel.getCanSubmit().get());
        viewModel.getAuthor().set("Mira Lund");
        viewModel.getYear().set("2019");

        // After submit, the name is empty, canSubmit and loading3 are false, the host was closed
        // exactly once, and type "B" is stored as content type "book".
        viewModel.onSubmit(anchor);

        assertEquals("", viewModel.getName().get());
        assertFalse(viewModel.getCanSubmit().get());
        assertFalse(viewModel.getLoading3().get());
        assertEquals(1, closed);
        Wish wish = wishes().get(0);
        assertEquals("The Quiet Harbour", wish.getName());
        assertEquals("Mira Lund", wish.getAuthor());
        assertEquals("book", wish.getContentType());
    }

    @Test
    public void aBlankNameOrNoTypeSendsNothing() {
        WishViewModel viewModel = form(null);
        // A name of only spaces makes canSubmit false.
        viewModel.getName().set("  ");
        viewModel.onNameChanged(null);
        assertFalse(viewModel.getCanSubmit().get());

        // onNameChanged is not called again, so canSubmit still reflects the blank name, and the
        // host's type is null. Submitting with a null View leaves the name as it was and the list
        // empty.
        viewModel.getName().set("Unsent");
        viewModel.onSubmit(null);

        assertEquals("Unsent", viewModel.getName().get());
        assertTrue(wishes().isEmpty());
    }
}
