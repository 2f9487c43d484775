/*
 * Calls ForgotPasswordViewModel directly, with the Rx io and main-thread schedulers replaced by
 * trampoline so each request runs and answers within onSubmitClick. The anonymous
 * ForgotPasswordView records the email error, the response body text and any failure into fields
 * the tests assert on. Setup points ApiClient at a fresh StandInServer and initialises AppGraph;
 * teardown undoes that and resets both Rx plugin hooks so later tests get their usual schedulers
 * again.
 */
package com.sylera.raf.ui.auth.forgotpassword;

import android.app.Application;
import android.view.View;

import app.core.AppGraph;
import app.network.ApiClient;
import app.resources2.ThemeIds;

import com.sylera.raf.data.model.Auth;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String emailError;
    private String result;
    private Throwable failure;
    private final ForgotPasswordView view = new ForgotPasswordView() {
        public void showEmailError(String errorEmail) {
            emailError = errorEmail;
        }

        public void showResult(ResponseBody responseBody) {
            try {
                // Reads the body once as text; a failed read fails the test instead of leaving
                // result null.
                result = responseBody.string();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        public void onError(Throwable throwable) {
            failure = throwable;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Trampoline runs scheduled work on the calling thread, so anything the view model
        // schedules finishes before onSubmitClick returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(app);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private ForgotPasswordViewModel newViewModel() {
        ForgotPasswordViewModel viewModel = new ForgotPasswordViewModel();
        viewModel.setOwner(view);
        return viewModel;
    }

    @Test
    public void sendsTheResetRequestForTheKeptEmail() {
        // Logs in synchronously and saves the auth, so a new view model finds an email to prefill.
        Auth ada = ApiClient.getUserService().login("ada", "ada-pass-1", null).blockingFirst();
        AppGraph.getInstance().saveAuth(ada);
        ForgotPasswordViewModel viewModel = newViewModel();
        assertEquals("ada@example.com", viewModel.getEmail().get());
        // With a valid prefilled email, submitting is enabled from the start.
        assertTrue(viewModel.getSubmitEnabled().get());

        // Any View serves; the handler is called as a click would call it.
        viewModel.onSubmitClick(new View(app));

        assertTrue(result, result.contains("We have sent an email to ada@example.com"));
        // busy is back to false once the answer has arrived.
        assertFalse(viewModel.getBusy().get());
    }

    @Test
    public void anInvalidEmailIsNotSentAndAnUnknownOneIsRefused() {
        ForgotPasswordViewModel viewModel = newViewModel();
        // With no @ the address is invalid: the error string resource is shown and no request is
        // made, so failure stays null.
        viewModel.getEmail().set("ada.example.com");
        viewModel.onSubmitClick(new View(app));
        assertEquals(app.getString(ThemeIds.invalid_email), emailError);
        assertNull(failure);

        viewModel.getEmail().set("nobody@example.com");
        viewModel.onSubmitClick(new View(app));
        // A well-formed address the server does not know fails with HTTP 400 through onError, and
        // showResult is never reached.
        assertEquals(400, ((HttpException) failure).code());
        assertNull(result);
    }
}
