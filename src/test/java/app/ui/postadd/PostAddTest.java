/*
 * Checks PostAddViewModel as it publishes posts and saves and publishes drafts, together with
 * DraftViewModel's list. One calls list collects two sources in arrival order: the state of each
 * EBPost received through EventBus, and the name of each PostAddView callback made on the proxy
 * owner. For example, [1, "finishScreen"] means one EBPost with state 1 and then finishScreen. The
 * test registers with EventBus before each test and unregisters after, so the instance stays
 * subscribed for one test only.
 */
package app.ui.postadd;

import android.app.Application;

import app.api.RafApi;
import app.drafts.DraftViewModel;
import app.filter.SignedInServer;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.post.ResponsePost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Writing a post (PostAddFragment's PostAddViewModel) and the drafts list, against the stand-in
 * backend, signed in as cem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostAddTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /** Held here: view models keep their owner weakly. */
    private Object owner;

    /**
     * Holds Integer post states from EventBus next to String method names from the owner proxy.
     */
    private final List<Object> calls = new ArrayList<>();

    @Subscribe
    public void onPost(EBPost event) {
        calls.add(event.getState());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called with a null post and mode 0 for a new post, and with a saved draft and mode 2 for
     * editing it. Each call replaces the owner field with a new proxy.
     */
    private PostAddViewModel open(ResponsePost.Post post, int mode) {
        PostAddViewModel viewModel = new PostAddViewModel.Factory(post, mode).create(PostAddViewModel.class);
        // The handler returns the boolean from calls.add, which void callback methods ignore.
        owner = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PostAddView.class},
                (proxy, method, args) -> calls.add(method.getName()));
        viewModel.setOwner(owner);
        return viewModel;
    }

    private static Item movie(int id) {
        // Builds a minimal Item with only an id, content_type 0, a name and a comment count, so
        // bindTarget gets a movie without a server round trip.
        return new Gson().fromJson("{\"id\":" + id + ",\"content_type\":0,\"name\":\"M\",\"comment_count\":0}", Item.class);
    }

    @Test
    public void aPostAboutAMovieIsPublishedAndAnEmptyOneIsNot() {
        PostAddViewModel viewModel = open(null, 0);
        // A comment made only of spaces and newlines leaves canPost false.
        viewModel.getComment4().set("  \n ");
        viewModel.onCommentChanged(null);
        SignedInServer.idle();
        assertFalse(viewModel.getCanPost().getValue());

        viewModel.getPostType().set(0);
        viewModel.bindTarget(movie(102));
        // The published text is "A fine\n\nfilm.": the double space becomes one, four newlines
        // become two, and the trailing space is dropped.
        viewModel.getComment4().set("A  fine\n\n\n\nfilm. ");
        viewModel.onCommentChanged(null);
        SignedInServer.idle();
        assertTrue(viewModel.getCanPost().getValue());
        // Both flags false publishes the post. Passing true as the second flag, as below, saves a
        // draft instead.
        viewModel.createPost(false, false);
        SignedInServer.idle();

        // An exact match: one EBPost with state 1, then finishScreen, and no other callback.
        assertEquals(List.of(1, "finishScreen"), calls);
        // The new post is the first result on page 1 of movie 102's comments.
        ResponsePost.Post published = ApiClient.getAuthService().getComments("movie", 102, 1).blockingGet().getResults().get(0);
        assertEquals("A fine\n\nfilm.", published.getAction().getComment());
    }

    @Test
    public void aDraftIsSavedListedAndThenPublished() {
        RafApi api = ApiClient.getAuthService();
        PostAddViewModel writer = open(null, 0);
        writer.getComment4().set("Half a thought");
        writer.createPost(false, true);
        SignedInServer.idle();

        // The drafts load when DraftViewModel is created; after idle, the first draft is the one
        // just saved.
        DraftViewModel drafts = new DraftViewModel();
        SignedInServer.idle();
        ResponsePost.Post draft = (ResponsePost.Post) drafts.getData().getValue().get(0);
        assertEquals("Half a thought", draft.getAction().getComment());

        // Editing the draft in mode 2 and publishing it removes it from the drafts list and makes
        // it the newest post on the profile page read below.
        PostAddViewModel editor = open(draft, 2);
        editor.getComment4().set("A whole thought");
        editor.createPost(false, false);
        SignedInServer.idle();
        assertEquals(0, api.getDraftPosts(1).blockingFirst().getResults().size());
        assertEquals("A whole thought", api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getComment());
    }
}
