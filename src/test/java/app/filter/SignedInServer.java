/*
 * A JUnit rule for the view-model tests. Before each test it starts the server and points both
 * ApiClient base URL properties at it. It then resets the client, initialises AppGraph with the
 * Robolectric application and saves the credentials. After each test it restores the Rx hooks,
 * stops the server, clears the properties and resets the client once more. Its static helpers run
 * the main looper and load the first page of a paging source.
 */
package app.filter;

import app.core.AppGraph;
import app.network.ApiClient;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The stand-in backend with a seed user signed in. Requests run on the test's thread; their results
 * reach the main looper, which idle() runs.
 */
public class SignedInServer extends ExternalResource {
    private final String username;
    private final String password;

    /**
     * Signs in as cem, the account most tests here assume.
     */
    public SignedInServer() {
        this("cem", "cem-pass-3");
    }

    public SignedInServer(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected void before() throws Throwable {
        String base = StandInServer.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
        System.setProperty(ApiClient.IMDB_URL_PROPERTY, base);
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveCredentials(username, password);
        // A trampoline replaces the I/O scheduler, so I/O work runs at once on the calling thread;
        // tests can then block on requests and only idle the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        // Restores the default scheduler handlers so the trampoline does not carry over into later
        // tests.
        RxJavaPlugins.reset();
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        System.clearProperty(ApiClient.IMDB_URL_PROPERTY);
        ApiClient.reset();
    }

    public static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** First page (key null) of a page loader. */
    public static Object load(androidx.paging.rxjava2.RxPagingSource source) {
        // Refresh with a null key, a load size of 18 and placeholders off; blockingGet waits for
        // the page.
        return source.loadSingle(new androidx.paging.PagingSource.LoadParams.Refresh(null, 18, false)).blockingGet();
    }
}
