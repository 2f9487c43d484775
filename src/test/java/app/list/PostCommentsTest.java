/*
 * Opens a post's ListViewModel with a java.lang.reflect.Proxy acting as its PostView owner, and
 * records every call on that owner in calls. Test data comes straight from RafApi: the post id is
 * taken from the first post on movie 101, and comments reads the post's thread without the post at
 * its head. After each action, SignedInServer.idle lets the server's answer reach the view model
 * before the assertions run.
 */
package app.list;

import android.app.Application;

import app.api.RafApi;
import app.feed.post.PostActionController;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.post.ResponsePost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * One post with its comments (PostFragment's ListViewModel) against the stand-in backend, signed in
 * as cem: ada's post on movie 101 has two comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCommentsTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /** Held here: view models keep their owner weakly. */
    private Object owner;

    /**
     * Each entry is the method name and the call's last argument, or null when the call had no
     * arguments. Tests read the order of the owner's calls from this list.
     */
    private final List<Object[]> calls = new ArrayList<>();

    private ListViewModel open(int postId) {
        ListViewModel viewModel = new ListViewModel.Factory(postId, 0).create(ListViewModel.class);
        // Every method call on the owner is recorded and does nothing else.
        owner = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PostView.class},
                (proxy, method, args) -> calls.add(new Object[]{method.getName(), args == null ? null : args[args.length - 1]}));
        viewModel.setOwner(owner);
        // Waits for the initial load, so getData already holds the thread when the test reads it.
        SignedInServer.idle();
        return viewModel;
    }

    private List<ResponsePost.Post> comments(RafApi api, int postId) {
        List<ResponsePost.Post> thread = api.getPost(postId, 0, 1).blockingFirst().getResults();
        // The first result is the post itself, so the rest are its comments, newest first, as the
        // tests read them.
        return thread.subList(1, thread.size());
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesACommentAndAReply() {
        RafApi api = ApiClient.getAuthService();
        int postId = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        ListViewModel viewModel = open(postId);
        List<?> thread = viewModel.getData().getValue();
        assertEquals(postId, (int) ((ResponsePost.Post) thread.get(0)).getAction().getId());
        // The post plus its two seeded comments.
        assertEquals(3, thread.size());

        viewModel.getSearchQuery().set("Me too.");
        // A null view is enough here; the call recomputes from the query whether the send button
        // is enabled.
        viewModel.onSearchTextChanged(null);
        assertTrue(viewModel.getButtonEnabled().get());
        viewModel.onButtonClicked(null);
        SignedInServer.idle();
        // Sending calls the owner's addPostLocally with null as its last argument and clears the
        // input. The reply below passes 1 instead.
        assertEquals("addPostLocally", calls.get(0)[0]);
        assertEquals(null, calls.get(0)[1]);
        assertEquals("", viewModel.getSearchQuery().get());
        int commentId = comments(api, postId).get(0).getAction().getId();
        assertEquals("Me too.", comments(api, postId).get(0).getAction().getComment());

        // Marks the next send as a reply to the new comment. The owner's second call then gets 1
        // as its last argument, and the text lands in that comment's sub-comments.
        viewModel.setMention(commentId, 1);
        viewModel.getSearchQuery().set("@cem indeed");
        viewModel.onButtonClicked(null);
        SignedInServer.idle();
        assertEquals(1, calls.get(1)[1]);
        assertEquals("@cem indeed", api.getSubComments(commentId, 1).blockingFirst().getResults().get(0).getAction().getComment());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        RafApi api = ApiClient.getAuthService();
        int postId = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        ListViewModel viewModel = open(postId);
        // Whitespace alone counts as empty: the button stays disabled and a click sends nothing.
        // The owner is never called and two comments remain.
        viewModel.getSearchQuery().set("   ");
        viewModel.onSearchTextChanged(null);
        assertFalse(viewModel.getButtonEnabled().get());
        viewModel.onButtonClicked(null);
        SignedInServer.idle();
        assertTrue(calls.isEmpty());
        assertEquals(2, comments(api, postId).size());
    }

    @Test
    public void aCommentIsLikedAndDeletedAndOnlyThePostsAuthorPinsIt() {
        RafApi api = ApiClient.getAuthService();
        int postId = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        ListViewModel viewModel = open(postId);
        ResponsePost.Post comment = comments(api, postId).get(1);

        // Likes the second comment directly through PostActionController, passing its action id
        // and its author's id.
        new PostActionController().likePost(4, comment.getAction().getId(), comment.getActor().getId());
        assertEquals(1, (int) comments(api, postId).get(1).getAction().getLikeCount());

        // Through the view model, the same comment leads to onPinError, since the signed-in user
        // did not write the post.
        viewModel.likePost(comment);
        SignedInServer.idle();
        assertEquals("onPinError", calls.get(0)[0]);

        // refreshComment with the first comment's id removes that comment from the server, leaving
        // one.
        viewModel.refreshComment(comments(api, postId).get(0).getAction().getId());
        SignedInServer.idle();
        assertEquals(1, comments(api, postId).size());
    }

    @Test
    public void aDeletedPostShowsAsDeleted() {
        // Id 9999 matches no post, so the progress state becomes DELETED.
        ListViewModel viewModel = open(9999);
        assertEquals(app.resources2.LoadState.DELETED, viewModel.getProgress().getValue());
    }
}
