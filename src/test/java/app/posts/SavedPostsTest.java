/*
 * Checks PostListViewModel for the "saved" and "archived" lists. The factory takes the list type,
 * the view model loads as it is created, and SignedInServer.idle() lets that load finish before
 * getData() and getMessage() are read. getMessage() holds a LoadState, so a list loaded with a
 * wrong password reports ERROR. With the password restored, cancelRequest() followed by idle()
 * leaves NO_DATA.
 */
package app.posts;

import android.app.Application;

import app.api.RafApi;
import app.core.AppGraph;
import app.feed.post.PostActionController;
import app.filter.SignedInServer;
import app.network.ApiClient;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponsePost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The saved and archived posts (PostListFragment of app.posts, opened from the drawer) against the
 * stand-in backend, signed in as cem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedPostsTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    private static PostListViewModel open(String type) {
        // Builds through the factory as the screen would, then idles so the first page has arrived
        // when the caller reads it.
        PostListViewModel viewModel = new PostListViewModel.PostListViewModelFactory(type).create(PostListViewModel.class);
        SignedInServer.idle();
        return viewModel;
    }

    @Test
    public void savedAndArchivedPostsAreListed() {
        RafApi api = ApiClient.getAuthService();
        // other is the first post on movie 101, and own is the first post on profile 3.
        int other = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        int own = api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getId();
        PostActionController controller = new PostActionController();
        controller.unfollowActor(other, 0);
        controller.unlikePost(own);
        // Lets both controller requests complete before the lists are loaded.
        SignedInServer.idle();

        PostListViewModel saved = open("saved");
        // The saved list must lead with the post that unfollowActor was called on, and the
        // archived list with the one unlikePost was called on.
        assertEquals(other, (int) ((ResponsePost.Post) saved.getData().getValue().get(0)).getAction().getId());
        PostListViewModel archived = open("archived");
        assertEquals(own, (int) ((ResponsePost.Post) archived.getData().getValue().get(0)).getAction().getId());
        assertEquals(LoadState.SUCCESS, archived.getMessage().getValue());
    }

    @Test
    public void aFailedPageIsRetriedFromTheFooter() {
        // A wrong password makes this load fail, so the list reports ERROR.
        AppGraph.getInstance().saveCredentials("cem", "wrong-password");
        PostListViewModel saved = open("saved");
        assertEquals(LoadState.ERROR, saved.getMessage().getValue());

        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");
        // The right credentials are back before cancelRequest. Nothing was saved in this test, so
        // a load that now succeeds finds an empty list and reports NO_DATA rather than ERROR.
        saved.cancelRequest();
        SignedInServer.idle();
        assertEquals(LoadState.NO_DATA, saved.getMessage().getValue());
    }
}
