/*
 * Builds log entries for cem by acting as deniz on cem's first profile post, with a comment, a
 * like and a follow. The test then signs back in as cem and loads the first page of
 * PaginatedLogSource. The listener records each tap: a username for an actor, a post and comment
 * id pair for an action, and a content type for a target. Taps on the first three entries are
 * checked in order.
 */
package app.feed3;

import android.app.Application;

import androidx.paging.PagingSource;

import app.api.RafApi;
import app.core.AppGraph;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.Like;
import com.sylera.raf.data.model.Log;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.ResponsePost;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The activity log of others' acts (LogFragment's list): its page source against the stand-in
 * backend, and where each row's tap goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogListTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * Tap results in call order, appended by the listener below.
     */
    private final List<Object> taps = new ArrayList<>();

    private final ContentItemModel.ItemListener listener = new ContentItemModel.ItemListener() {
        @Override
        public void onActorClicked(int actorId, String username, String image, String imageLand) {
            taps.add(username);
        }

        @Override
        public void onActionClicked(int postId, int commentId) {
            taps.add(List.of(postId, commentId));
        }

        @Override
        public void onTargetClicked(Item targetItem) {
            taps.add(targetItem.getContentType());
        }
    };

    @Test
    public void othersCommentsAndLikesOnMyPostOpenThatPost() {
        RafApi api = ApiClient.getAuthService();
        ResponsePost.Post mine = api.getProfile(3, 1).blockingFirst().getResults().get(0);
        int postId = mine.getAction().getId();
        // Later requests on the same service go out as deniz until cem's credentials are saved
        // again.
        AppGraph.getInstance().saveCredentials("deniz", "deniz-pass-4");
        int commentId = api.addComment(RequestBody.create(MediaType.parse("application/json"),
                "{\"comment\": \"Agreed.\", \"post_id\": " + postId + "}")).blockingFirst().getAction().getId();
        // User 3 is cem, whose profile supplied the post.
        api.toggleLike(new Like(1, postId, 3)).blockingFirst();
        api.followUser(3).blockingFirst();
        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");

        // First page only, with a null key and a load size of 18.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) SignedInServer.load(new PaginatedLogSource(api));
        List<Log> logs = page.getData();
        // The types of the first three entries, in the order the source returns them.
        assertEquals(List.of(9, 13, 6), List.of(logs.get(0).getType(), logs.get(1).getType(), logs.get(2).getType()));

        // The target tap on the type 9 entry is expected to report the user cem, not an item.
        new ContentItemModel(logs.get(0), listener).onTargetClick();
        new ActionItemModel(logs.get(1), listener).onActionClick();
        new ActionItemModel(logs.get(2), listener).onActionClick();
        new ActionItemModel(logs.get(2), listener).onActorClick();
        // The like entry opens the post with comment id 0; the comment entry opens the post at the
        // new comment, and its actor tap reports deniz.
        assertEquals(List.of("cem", List.of(postId, 0), List.of(postId, commentId), "deniz"), taps);
    }
}
