/*
 * Checks the tutorial's suggested-user page and the batched follow of the users picked there. Rx
 * IO work runs on the calling thread so requests complete inline, while the computation scheduler
 * is replaced by a TestScheduler, so timed work fires only when the test moves the clock forward.
 * Only credentials are stored in setup; no login call is made here.
 */
package app.tutorial.follow;

import android.app.Application;

import androidx.paging.PagingSource;

import app.core.AppGraph;
import app.network.ApiClient;

import com.sylera.raf.data.model.base.BaseUser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * The tutorial's suggested users, signed in as cem (who follows nobody), against the stand-in
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorialViewModelTest {

    /**
     * Virtual time for everything scheduled on the computation scheduler; nothing timed runs until
     * advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
    }

    /**
     * Sorted by username, so the assertions do not depend on the order the server returns.
     */
    private static List<String> names(List<BaseUser> users) {
        return users.stream().map(BaseUser::getUsername).sorted().collect(Collectors.toList());
    }

    @Test
    public void listsSuggestedUsersAndFollowsTheChosenOnesInOneBatch() {
        // A refresh with no key, a load size of 20 and no placeholders loads the first page of
        // suggestions.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) new UserPageLoader(ApiClient.getAuthService())
                .loadSingle(new PagingSource.LoadParams.Refresh<>(null, 20, false)).blockingGet();
        assertEquals(List.of("ada", "bora", "deniz"), names(page.getData()));

        TutorialViewModel viewModel = new TutorialViewModel();
        // A second tap on ada takes her back out of the batch.
        viewModel.toggleUser(1);
        viewModel.toggleUser(2);
        viewModel.toggleUser(1);
        viewModel.toggleUser(4);
        // At 399 ms the batch has not been sent, so the following list is still empty.
        clock.advanceTimeBy(399, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), names(ApiClient.getAuthService().getFollowing(3, 1).blockingGet().getResults()));

        // One more millisecond reaches 400 ms. The batch goes out then, and both picked users are
        // followed at once.
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("bora", "deniz"), names(ApiClient.getAuthService().getFollowing(3, 1).blockingGet().getResults()));
    }
}
