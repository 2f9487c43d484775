package form;

import android.app.Application;

import app.core.AppGraph;
import app.network.ApiClient;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in through the form's view model against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormViewModelTest {

    private final FormViewModel viewModel = new FormViewModel();
    private boolean signedIn;
    private String error;
    /** The view model holds its owner weakly: the test keeps it. */
    private FormView owner;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each scheduled task on the calling thread, which is why assertions right
        // after submit already see the outcome.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        // Comes after the property is set, and tearDown repeats it after clearing the property, so
        // each test starts ApiClient from the base URL of its own server.
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        viewModel.setOwner(owner = new FormView() {
            public void onSignedIn() {
                signedIn = true;
            }

            public void showError(String message) {
                error = message;
            }

            public void openForgotPassword() {
            }

            public void openRegistration() {
            }
        });
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void type(String login, String password) {
        viewModel.getFirstField().set(login);
        viewModel.getSecondField().set(password);
        // onTextChanged is what recomputes getInputValid from the two fields; the test passes null
        // for its argument.
        viewModel.onTextChanged(null);
    }

    @Test
    public void signsInWithEmailAndPasswordAndKeepsTheSession() throws Exception {
        type("ada@example.com", "ada-pass-1");
        assertTrue(viewModel.getInputValid().get());

        viewModel.submit("");

        assertTrue(signedIn);
        assertFalse(viewModel.getBusy().get());
        AppGraph session = AppGraph.getInstance();
        // The login typed was an email, yet the session stores "ada", so the username comes from
        // the sign-in result and not from the typed text.
        assertEquals("ada", session.getUsername());
        // The next request goes out with the kept credentials.
        assertTrue(ApiClient.getAuthService().checkPassword("ada-pass-1").blockingFirst().string()
                .contains("Password is correct."));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheServersMessage() {
        type("ada", "not-her-password");
        viewModel.submit("");
        // With a wrong password, the server's own message reaches showError unchanged.
        assertEquals("Unable to log in with provided credentials.", error);

        // A blank password marks the input invalid, yet submit still runs and the error is the
        // server's field message, so submit does not stop at getInputValid.
        type("ada", "");
        assertFalse(viewModel.getInputValid().get());
        viewModel.submit("");
        assertEquals("This field may not be blank.", error);

        // Neither failed attempt calls onSignedIn or leaves a login or username in AppGraph.
        assertFalse(signedIn);
        assertFalse(AppGraph.getInstance().isLoggedIn());
        assertNull(AppGraph.getInstance().getUsername());
    }
}
