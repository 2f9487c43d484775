/*
 * Drives PostPageSource directly, with no UI, through SignedInServer.load, which hands back the
 * LoadResult of a single load. A Page result carries the item's posts and the key of the next
 * page. A request the server fails comes back as a LoadResult.Error rather than a thrown
 * exception, and that result is what the feed's retry footer is built from.
 */
package app.post;

import android.app.Application;

import androidx.paging.PagingSource;

import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.post.ResponsePost;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The posts on one item (PostListFragment's feed), paged by the source its view model's pager
 * makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostFeedTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void theFeedOfAMovieListsItsPostsAndEndsAfterTheLastPage() {
        // The source is given the auth service, item id 101 and 0.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page)
                SignedInServer.load(new PostPageSource(ApiClient.getAuthService(), 101, 0));

        List<ResponsePost.Post> posts = page.getData();
        assertEquals("Quiet, slow and worth every minute.", posts.get(0).getAction().getComment());
        assertEquals(1, posts.size());
        // A null next key tells the pager there is nothing further, so this single post is the
        // whole feed.
        assertNull(page.getNextKey());
    }

    @Test
    public void aFailedPageBecomesTheErrorThatTheRetryFooterShows() {
        // Only the result type is checked: item 999 with 1 must yield an Error, not a Page.
        assertTrue(SignedInServer.load(new PostPageSource(ApiClient.getAuthService(), 999, 1))
                instanceof PagingSource.LoadResult.Error);
    }
}
