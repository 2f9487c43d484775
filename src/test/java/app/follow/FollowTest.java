/*
 * Drives FollowDataSource's first page for each list type, and UserItemPresenter's follow action
 * from a row, against the server that SignedInServer starts before each test and stops after it.
 * Each load goes through load, which blocks on the Rx result. names reduces a page to sorted
 * usernames, so the server's ordering never matters. Error statuses reach the test through the
 * callback that load passes in, and that callback stores them in reported.
 */
package app.follow;

import android.app.Application;
import android.view.View;

import androidx.paging.PagingSource;

import app.network.ApiClient;

import com.sylera.raf.data.model.base.BaseUser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Followers, following, suggestions and likers through FollowDataSource, as FollowViewModel
 * builds it, and following from a user row through UserItemPresenter. Signed in as ada, who
 * follows bora and cem and is followed by bora and deniz.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowTest {
    /**
     * A one-element array so the lambda in load can write to it. It holds the last status code
     * reported and stays 0 while no load fails.
     */
    private final int[] reported = {0};

    @Before
    public void signIn() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    private PagingSource.LoadResult load(int id, int type) {
        FollowDataSource source = new FollowDataSource(ApiClient.getAuthService(), id, type, code -> reported[0] = code);
        // Refresh with a null key asks for the first page of 20 items with no placeholders.
        // blockingGet waits for the answer, so callers get either a Page or an Error.
        return (PagingSource.LoadResult) source.loadSingle(new PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet();
    }

    private List<String> names(int id, int type) {
        List<BaseUser> users = ((PagingSource.LoadResult.Page) load(id, type)).getData();
        return users.stream().map(BaseUser::getUsername).sorted().collect(Collectors.toList());
    }

    @Test
    public void listsFollowersFollowingSuggestionsAndLikersByType() {
        // Type 2 yields the followers named in the class comment, 3 the users followed, and 1 only
        // the follower who is not followed back. Type 4, given a post id instead of a user id,
        // yields that post's likers.
        assertEquals(List.of("bora", "deniz"), names(1, 2));
        assertEquals(List.of("bora", "cem"), names(1, 3));
        assertEquals(List.of("deniz"), names(1, 1));
        // Takes the first post with at least one like from user 1's first profile page, to use as
        // the id for type 4.
        int post = ApiClient.getAuthService().getProfile(1, 1).blockingFirst().getResults().stream()
                .filter(p -> p.getAction().getLikeCount() > 0).findFirst().get().getAction().getId();
        assertEquals(List.of("bora", "cem"), names(post, 4));
    }

    @Test
    public void aFailedPageReportsItsStatusAndBecomesAnErrorResult() {
        // Id 999 has no user, so the page becomes an Error and the 404 goes to the callback. Type
        // 6 throws instead of giving an Error result.
        assertTrue(load(999, 2) instanceof PagingSource.LoadResult.Error);
        assertEquals(404, reported[0]);
        assertThrows(RuntimeException.class, () -> load(1, 6));
    }

    @Test
    public void followingFromARowTakesEffectAtOnce() throws Exception {
        BaseUser deniz = ApiClient.getAuthService().getFollowers(1, 1).blockingGet().getResults().stream()
                .filter(u -> u.getUsername().equals("deniz")).findFirst().get();
        // The follow request answers off the main thread. The row's flag is checked at once, but
        // the following list is checked only once await sees the follower in it.
        UserItemPresenter row = new UserItemPresenter(deniz, false, user -> { });
        row.onMoreClicked(new View(RuntimeEnvironment.getApplication()));
        assertTrue(row.getInListFieldObservable().get());
        SignedInServer.await(() -> names(1, 3).contains("deniz"));
    }
}
