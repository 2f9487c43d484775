/*
 * Runs ApiClient and AppGraph against a fresh server for each test. The base URL property is set
 * before ApiClient.reset so the rebuilt client uses it, and it is cleared after the server stops
 * so later tests start clean. One test registers, logs in, stores the session and follows a user.
 * Another subscribes ApiErrorHandler to a failed login and reads its message. The last sends
 * stored wrong credentials and expects the 401 to end the session and restart MainActivity.
 */
package app.network;

import android.app.Application;
import android.content.Intent;

import app.core.AppGraph;

import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.base.BaseUser;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own ApiClient and session against the stand-in backend on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    @Before
    public void startServer() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        // No user is signed in at this point; each test sets up its own session.
        AppGraph.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    @Test
    public void registersSignsInAndReadsBackWhomItFollows() {
        Auth registered = ApiClient.getUserService()
                .registerAccount("elif", "elif-pass-5", "elif@example.com").blockingFirst();
        // Login uses the registered email and must return the same account id.
        Auth auth = ApiClient.getUserService().login("elif@example.com", "elif-pass-5", null).blockingFirst();
        assertEquals(registered.getId(), auth.getId());

        AppGraph session = AppGraph.getInstance();
        session.saveAuth(auth);
        session.saveCredentials("elif@example.com", "elif-pass-5");
        assertTrue(session.isLoggedIn());

        // The new account follows user 1, so the first entry in its own following list is that
        // user.
        ApiClient.getAuthService().followUser(1).blockingFirst();
        BaseUser followed = ApiClient.getAuthService().getFollowing(session.getUserId(), 1)
                .blockingGet().getResults().get(0);
        assertEquals("ada", followed.getUsername());
    }

    @Test
    public void aWrongPasswordReachesTheErrorHandlersMessage() {
        String[] message = new String[1];
        // The assertion runs right after subscribe, so the message is only set if the error is
        // delivered before subscribe returns.
        ApiClient.getUserService().login("ada", "not-her-password", null)
                .subscribe(new ApiErrorHandler<Auth>() {
                    @Override
                    protected void handleSuccess(Auth data) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        message[0] = getErrorDescription(e);
                    }
                });
        assertEquals("Unable to log in with provided credentials.", message[0]);
    }

    @Test
    public void refusedCredentialsEndTheSessionAndRestartAtTheStartScreen() throws Exception {
        AppGraph session = AppGraph.getInstance();
        // Only credentials are stored, with a password the server refuses.
        session.saveCredentials("ada", "not-her-password");

        int status = ApiClient.getUserService()
                .logout(Collections.singletonMap("firebase_token", "t")).execute().code();

        assertEquals(401, status);
        assertFalse(session.isLoggedIn());
        // The restart is read from the application's queue of started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.sylera.raf.ui.main.MainActivity", started.getComponent().getClassName());
    }
}
