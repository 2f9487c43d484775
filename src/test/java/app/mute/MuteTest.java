/*
 * Before each test, signs in and mutes user id 2 through silenceUser. The test reads the muted
 * list from MutedUserDataSource's first page and unmutes from a UserSilenceAction row. The row's
 * flag changes at once, while the server side is checked by polling the list with
 * SignedInServer.await until it is empty.
 */
package app.mute;

import android.app.Application;
import android.view.View;

import androidx.paging.PagingSource;

import app.follow.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.base.BaseUser;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Muted users: listed through MutedUserDataSource and unmuted from their row (UserSilenceAction).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MuteTest {

    @Before
    public void signInAndMuteBora() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
        // A body with action_type close and target_id 2 is what puts that user in the muted list.
        ApiClient.getAuthService().silenceUser(RequestBody.create(MediaType.parse("application/json"),
                "{\"action_type\": \"close\", \"target_id\": 2}")).blockingFirst();
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    private List<BaseUser> muted() {
        // First page of 20 with no key; the cast fails if the load returns an Error.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) new MutedUserDataSource(ApiClient.getAuthService())
                .loadSingle(new PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet();
        return page.getData();
    }

    @Test
    public void listsMutedUsersAndUnmutesFromTheRow() throws Exception {
        BaseUser bora = muted().get(0);
        assertEquals("bora", bora.getUsername());
        UserSilenceAction row = new UserSilenceAction(bora, user -> { });
        // A detached View is enough for the click handler.
        row.toggleSilence(new View(RuntimeEnvironment.getApplication()));
        assertFalse(row.getSilence().get());
        SignedInServer.await(() -> muted().isEmpty());
    }
}
