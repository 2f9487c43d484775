/*
 * Starts the test server, points ApiClient at it and stores a logged-in session. stop undoes these
 * steps in reverse, and await polls for results that arrive asynchronously.
 */
package app.follow;

import android.os.Looper;

import app.core.AppGraph;
import app.network.ApiClient;

import com.sylera.raf.data.model.Auth;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people tests' session: a fresh stand-in backend with a seeded user signed in.
 */
public final class SignedInServer {
    private SignedInServer() {
    }

    public static Auth start(String username, String password) throws Exception {
        // The base URL property is set before reset, so the rebuilt client targets the new
        // server's address. AppGraph is initialised before its instance stores the session.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        Auth auth = ApiClient.getUserService().login(username, password, null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials(username, password);
        return auth;
    }

    public static void stop() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 2000 rounds of 10 ms, about 20 seconds. Each round runs queued main-thread
        // work, so callbacks posted from io threads take effect. The final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
