/*
 * Runs the registration view models directly, with a hand-written RegistrationStepView owner that
 * counts navigateNext calls in steps and collects errors. setUp routes the io and main schedulers
 * through trampoline, so each submit's request has finished when submit returns and steps and
 * errors can be read straight after. DetailViewModel then registers from the collected values, and
 * the test checks the stored email and the password on the server.
 */
package app.registration;

import android.app.Application;
import android.os.Bundle;

import app.core.AppGraph;
import app.network.ApiClient;
import app.register.RegisterEmailViewModel;
import app.register2.RegisterPasswordViewModel;
import app.register3.RegisterUsernameViewModel;
import app.registernext.RegisterNextView;

import detail.DetailViewModel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registration through the steps' view models against the stand-in backend: each step's value is
 * validated by the server before the next, then the account is made and signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationStepsTest {

    /**
     * Counts navigateNext calls; it is 3 after the username, password and email steps all pass.
     */
    private int steps;
    /**
     * Errors reported by the view models, in order; the refused username's HttpException is the
     * first.
     */
    private final List<Throwable> errors = new ArrayList<>();
    private final RegistrationStepView view = new RegistrationStepView() {
        public void navigateNext() {
            steps++;
        }

        public void onError(Throwable error) {
            errors.add(error);
        }

        // Left empty, since these tests read only steps and errors.
        public void clearError() {
        }
    };

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void registersStepByStepThenSignsIn() throws Exception {
        Bundle args = new Bundle();
        RegisterUsernameViewModel username = new RegisterUsernameViewModel();
        username.setOwner(view);
        username.getUsernameField().set("Elif");
        // onTextChanged runs the local validation that sets valid before submit.
        username.onTextChanged(null);
        assertTrue(username.getValid().get());
        username.submit();
        args.putString("username", username.getValue());

        RegisterPasswordViewModel password = new RegisterPasswordViewModel();
        password.setOwner(view);
        password.getPasswordState().set("elif-pass-5");
        password.submit();
        args.putString("password", password.getValue());

        RegisterEmailViewModel email = new RegisterEmailViewModel();
        email.setOwner(view);
        email.getEmail().set("Elif@Example.com");
        email.submit();
        args.putString("email", email.getValue());
        assertEquals(3, steps);

        boolean[] registered = new boolean[1];
        DetailViewModel complete = new DetailViewModel();
        RegisterNextView owner = new RegisterNextView() {
            public void onRegistered() {
                registered[0] = true;
            }

            public void showError(String message) {
            }
        };
        complete.setOwner(owner);
        complete.setAccount(args);
        // The subtitle shows the username lowercased: "Elif" becomes "elif".
        assertEquals("elif", complete.getSubtitleField().get());
        complete.onActionClicked();
        // The view model holds its owner weakly.
        java.lang.ref.Reference.reachabilityFence(owner);

        assertTrue(registered[0]);
        assertEquals("elif@example.com", AppGraph.getInstance().getEmail());
        // Checking the new password through the auth service proves the account was created and
        // signed in with it.
        assertTrue(ApiClient.getAuthService().checkPassword("elif-pass-5").blockingFirst().string()
                .contains("Password is correct."));
    }

    @Test
    public void aRefusedOrShortValueKeepsTheStep() {
        RegisterUsernameViewModel username = new RegisterUsernameViewModel();
        username.setOwner(view);
        username.getUsernameField().set("ada");
        username.submit();
        // The server refuses the existing username "ada" with 400, and afterwards the busy flag is
        // cleared.
        assertEquals(400, ((HttpException) errors.get(0)).code());
        assertFalse(username.getBusy().get());

        RegisterPasswordViewModel password = new RegisterPasswordViewModel();
        password.setOwner(view);
        // "abc12", five characters, fails local validation, so no step advances and steps stays 0.
        password.getPasswordState().set("abc12");
        password.onTextChanged(null);
        assertFalse(password.getValid().get());
        assertEquals(0, steps);
    }
}
