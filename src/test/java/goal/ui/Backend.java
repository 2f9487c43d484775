package goal.ui;

import app.core.AppGraph;
import app.network.ApiClient;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The stand-in backend with ada signed in. Requests run on the calling thread; their results
 * reach the main looper, which idle() runs.
 */
public class Backend extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    public static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first page (key null) of a page source. */
    public static Object load(androidx.paging.rxjava2.RxPagingSource source) {
        return source.loadSingle(new androidx.paging.PagingSource.LoadParams.Refresh(null, 20, false)).blockingGet();
    }
}
