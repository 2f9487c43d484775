/*
 * Sends the post menu's actions through PostActionController and reads the results back through
 * the RafApi service. The first test takes the signed-in user's own post from the profile and
 * another user's post from movie 101's comments. It fires four controller calls, idles the looper,
 * and checks the pin callbacks, the saved list and the archive, then a deletion. The second test
 * checks that a like toggles relative to the post's starting state.
 */
package app.feed.post;

import android.app.Application;

import app.api.RafApi;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.post.ResponsePost;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;

/**
 * The post menu's requests, as the post screens hand them to PostActionController, against the
 * stand-in backend (signed in as cem, user 3, who wrote one seed post).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostActionControllerTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    private PinStateListener owner;

    /**
     * Maps a page of posts to their action ids, the same ids the controller calls take.
     */
    private static List<Integer> ids(ResponsePost page) {
        return page.getResults().stream().map(p -> p.getAction().getId()).collect(Collectors.toList());
    }

    @Test
    public void pinArchiveSaveAndDeleteReachTheServer() {
        RafApi api = ApiClient.getAuthService();
        // Page 1 of user 3's profile; its first result is taken as the signed-in user's own post.
        int own = api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getId();
        int other = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        PostActionController controller = new PostActionController();
        // Index 0 counts pin successes and index 1 counts pin errors.
        int[] pinned = new int[2];
        // Held in a field: view models keep their owner weakly.
        owner = new PinStateListener() {
            @Override
            public void onPinSuccess() {
                pinned[0]++;
            }

            @Override
            public void onPinError() {
                pinned[1]++;
            }
        };
        controller.setOwner(owner);

        controller.pinPost(own);
        controller.pinPost(other);
        controller.unfollowActor(other, 0);
        controller.unlikePost(own);
        // The listener counters are only read after the looper has run the queued results.
        SignedInServer.idle();

        // Across the two pins, one success and one error are expected.
        assertEquals(1, pinned[0]);
        assertEquals(1, pinned[1]);
        assertEquals(List.of(other), ids(api.getSavedPosts(1).blockingFirst()));
        assertEquals(List.of(own), ids(api.getArchivedPosts(1).blockingFirst()));

        controller.mutePost(own);
        try {
            api.getPost(own, 0, 1).blockingFirst();
            throw new AssertionError("the deleted post is still served");
        } catch (HttpException e) {
            // Any other status code fails the test, and no exception at all fails it through the
            // AssertionError above.
            assertEquals(404, e.code());
        }
    }

    @Test
    public void aLikeTapTogglesTheLikeOnThePost() {
        RafApi api = ApiClient.getAuthService();
        ResponsePost.Post post = api.getComments("movie", 101, 1).blockingGet().getResults().get(0);
        int likes = post.getAction().getLikeCount();
        boolean liked = post.getAction().getLike();
        PostActionController controller = new PostActionController();

        // The result is checked against the state read beforehand, so the test holds whether the
        // post starts liked or not: for example, 4 likes and liked gives 3 likes and not liked.
        controller.likePost(1, post.getAction().getId(), post.getActor().getId());

        ResponsePost.Post reread = api.getComments("movie", 101, 1).blockingGet().getResults().get(0);
        assertEquals(liked ? likes - 1 : likes + 1, (int) reread.getAction().getLikeCount());
        assertEquals(!liked, reread.getAction().getLike());
    }
}
