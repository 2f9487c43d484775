/*
 * Checks LogListViewModel, the signed-in user's own activity list, for cem. The first test writes
 * a comment on movie 101's first post, likes series 201's first post and adds a post on item 302.
 * It then builds the model, idles the looper and reads the loaded entries. TargetItemViewModel and
 * LogItemViewModel route taps to the listener, which records a username, an id pair or a content
 * type. The second test deletes the first entry through the API and checks that a rebuilt model
 * lists one entry fewer.
 */
package app.feed4;

import android.app.Application;

import app.api.RafApi;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.Like;
import com.sylera.raf.data.model.Log;
import com.sylera.raf.data.model.base.Item;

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
 * The user's own activity log (LogListFragment's LogListViewModel) against the stand-in backend,
 * and where its rows' taps go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OwnLogTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * Tap results in call order, appended by the listener below.
     */
    private final List<Object> taps = new ArrayList<>();

    private final FollowItemViewModel.ItemListener listener = new FollowItemViewModel.ItemListener() {
        @Override
        public void onProfileOpen(Integer id, String username, String imageSm, String imageLand) {
            taps.add(username);
        }

        @Override
        public void onActionOpen(int id, int subId) {
            taps.add(List.of(id, subId));
        }

        @Override
        public void onItemOpen(Item item) {
            taps.add(item.getContentType());
        }

        @Override
        public void onUserOpen(int id, String username, String imageSm, String imageLand) {
            taps.add(username);
        }
    };

    @Test
    public void myPostsCommentsAndLikesAreListedAndOpenWhatTheyWereAbout() {
        RafApi api = ApiClient.getAuthService();
        int postId = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        int commentId = api.addComment(RequestBody.create(MediaType.parse("application/json"),
                "{\"comment\": \"Seen it twice.\", \"post_id\": " + postId + "}")).blockingFirst().getAction().getId();
        api.toggleLike(new Like(1, api.getComments("serie", 201, 1).blockingGet().getResults().get(0).getAction().getId(), 2)).blockingFirst();
        // The item is expected to open as content type 2, the value the target tap reports later.
        api.addPost(RequestBody.create(MediaType.parse("application/json"),
                "{\"comment\": \"Short and sharp.\", \"type\": 2, \"item_id\": 302}")).blockingFirst();

        LogListViewModel viewModel = new LogListViewModel();
        SignedInServer.idle();
        List<Log> logs = viewModel.getData().getValue();
        // The entries are expected in the reverse of the order they were written: the post, then
        // the like, then the comment.
        assertEquals(List.of(102, 13, 6), List.of(logs.get(0).getType(), logs.get(1).getType(), logs.get(2).getType()));

        // The post entry's target tap reports the item's content type.
        new TargetItemViewModel(logs.get(0), listener).onTargetClick();
        // The comment entry opens the commented post at the new comment.
        new LogItemViewModel(logs.get(2), listener).onActionClick();
        // The profile tap on the comment entry reports cem, the signed-in user.
        new LogItemViewModel(logs.get(2), listener).onProfileClick();
        assertEquals(List.of(2, List.of(postId, commentId), "cem"), taps);
    }

    @Test
    public void aDeletedLogEntryIsAnsweredAsDoneAndLeavesTheLog() {
        RafApi api = ApiClient.getAuthService();
        api.addPost(RequestBody.create(MediaType.parse("application/json"),
                "{\"comment\": \"Short and sharp.\", \"type\": 2, \"item_id\": 302}")).blockingFirst();
        LogListViewModel viewModel = new LogListViewModel();
        SignedInServer.idle();

        List<Log> logs = viewModel.getData().getValue();
        // The entry is removed through the API directly; a new model is then built to read the
        // list again.
        api.deleteLog(logs.get(0).getId()).blockingFirst();
        LogListViewModel after = new LogListViewModel();
        SignedInServer.idle();
        assertEquals(logs.size() - 1, after.getData().getValue().size());
    }
}
