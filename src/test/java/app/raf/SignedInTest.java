package app.raf;

import android.app.Application;

import app.core.AppGraph;
import app.network.ApiClient;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * Runs against a freshly seeded stand-in backend, signed in as ada (user 1), with the app's io
 * and main-thread schedulers run in place so each request has finished when its call returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class SignedInTest {

    @Before
    public void signIn() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Delivers what the view models posted to the main thread. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
