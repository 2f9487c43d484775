/*
 * Checks ItemDetailMoreDataSource, which lists the users of item 302 grouped by what they did with
 * it. The SignedInServer rule signs in. The test records a state for the signed-in user through
 * addDynamicRaf and then reads the first page of two kinds.
 */
package app.ui.itemdetail;

import android.app.Application;

import androidx.paging.PagingSource;

import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.base.BaseUser;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The users of an item, by what they did with it (10 read/watched, 11 want to, 12 favourite).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemUsersTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * Loads the first page of users of the given kind for item 302 and returns its data. The last
     * constructor argument is passed as given.
     */
    private List users(int kind) {
        return ((PagingSource.LoadResult.Page) SignedInServer.load(
                new ItemDetailMoreDataSource(ApiClient.getAuthService(), kind, 302, 2))).getData();
    }

    @Test
    public void aReaderIsListedUnderReadAndNotUnderWantToRead() {
        // Posts the JSON state "ed" for item 302 and blocks until the server answers, so the lists
        // read next already include the change.
        ApiClient.getAuthService().addDynamicRaf(RequestBody.create(MediaType.parse("application/json"),
                "{\"item_id\":302,\"state\":\"ed\"}")).blockingFirst();
        List read = users(10);
        // The newly recorded reader is the last entry of the read list, not the first.
        assertEquals("cem", ((BaseUser) read.get(read.size() - 1)).getUsername());
        // No entry of kind 11 may be the same user, so recording "ed" does not also place them
        // under kind 11.
        for (Object user : users(11)) {
            assertTrue(!"cem".equals(((BaseUser) user).getUsername()));
        }
    }
}
