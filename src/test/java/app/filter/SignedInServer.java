package app.filter;

import app.core.AppGraph;
import app.network.ApiClient;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The stand-in backend with a seed user signed in; requests and their results run on the test's
 * thread, so a view model's call has landed when it returns.
 */
public class SignedInServer extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    /** First page (key null) of a page loader. */
    public static Object load(androidx.paging.rxjava2.RxPagingSource source) {
        return source.loadSingle(new androidx.paging.PagingSource.LoadParams.Refresh(null, 18, false)).blockingGet();
    }
}
