/*
 * Creates a group through the API as the signed-in user and builds GroupViewModel through its
 * factory. It then loads the first member page with GroupPageLoader, which is given the view
 * model's dispatcher and the view model itself. The page comes back through blockingGet. The group
 * header reaches the view model's LiveData later, so the test polls for it with
 * SignedInServer.await. An unknown group id yields an Error result instead of a page.
 */
package app.group;

import android.app.Application;

import androidx.paging.PagingSource;

import app.follow.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.base.BaseUser;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Retrieving a group: GroupViewModel's loader pages its members and hands the group itself to the
 * view model's header data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupTest {

    @Before
    public void signIn() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    @Test
    public void retrievesTheGroupAndItsMembers() throws Exception {
        // The JSON body sets the title and colour id that the header assertions check, "Readers"
        // and 2.
        Group clan = ApiClient.getAuthService().createGroup(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\": \"Readers\", \"color_id\": 2}")).blockingFirst();
        GroupViewModel viewModel = (GroupViewModel) new GroupViewModel.ViewModelFactory(clan).create(GroupViewModel.class);
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) new GroupPageLoader(viewModel.getDispatcher(),
                clan.getId(), viewModel).loadSingle(new PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet();
        // The creator is listed as the first member.
        assertEquals("ada", ((BaseUser) page.getData().get(0)).getUsername());
        // Header data arrives asynchronously, so it is polled for before its fields are read.
        SignedInServer.await(() -> viewModel.getResultLiveData().getValue() != null);
        assertEquals("Readers", viewModel.getResultLiveData().getValue().getTitle());
        assertEquals(2, (int) viewModel.getResultLiveData().getValue().getColor().getId());
    }

    @Test
    public void anUnknownGroupGivesAnErrorPage() {
        // The factory accepts a Group built locally with id 999, which the server does not know.
        GroupViewModel viewModel = (GroupViewModel) new GroupViewModel.ViewModelFactory(new Group(999, "gone")).create(GroupViewModel.class);
        assertTrue(new GroupPageLoader(viewModel.getDispatcher(), 999, viewModel)
                .loadSingle(new PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet() instanceof PagingSource.LoadResult.Error);
    }
}
