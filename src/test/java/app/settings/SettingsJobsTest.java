/*
 * Drives four settings jobs through their view models against a local server: checking the
 * password before deleting the account, sending a contact message, unblocking a user from a list
 * row, and changing the password. signIn points ApiClient at the server, makes Rx IO and
 * main-thread work run on the calling thread, logs in, and stores the auth and credentials in
 * AppGraph. Each view model's owner is a dynamic proxy from recorder that appends every callback
 * to calls, so assertions read callbacks by index in the order they arrived. await covers the one
 * step that finishes later, and tearDown undoes every global change made in signIn.
 */
package app.settings;

import android.app.Application;

import app.contact.ContactUsViewModel;
import app.core.AppGraph;
import app.deleteaccount.DeleteAccountCheckPasswordViewModel;
import app.form.FormViewModel;
import app.network.ApiClient;
import app.profile.ViewModelHandler;

import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.base.BaseUser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings screens' jobs through their view models, signed in as a seeded user of the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsJobsTest {

    /** Calls the owner got, as "method:argument". */
    private final List<String> calls = new ArrayList<>();
    /**
     * The only strong reference to the latest recorder proxy, since recorder's result goes
     * straight into setOwner and is not kept anywhere else in the test.
     */
    private Object owner;

    /**
     * The scheduler hooks are installed before any request, so view model calls that subscribe on
     * IO or observe on the main thread run to completion inside the call that starts them.
     */
    @Before
    public void signIn() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The server's start() result becomes the base URL property before ApiClient.reset() and
        // AppGraph.init, so the client used afterwards talks to the server started here.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        // A real login over the network. Saving both the returned Auth and the raw credentials
        // signs every later request in as this seeded user.
        Auth auth = ApiClient.getUserService().login("bora", "bora-pass-2", null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials("bora", "bora-pass-2");
    }

    /**
     * Undoes the setup in full: the server, the property, the client and both Rx plugin sets.
     * Without this, the trampoline hooks and the old base URL would carry over into other tests in
     * the same JVM.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** An owner of the given callback interface that records each call. */
    private Object recorder(Class<?> type) {
        // Implements only the given interface, and every method returns null, which suits callback
        // interfaces whose methods return void.
        owner = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Records "name:" followed by the arguments passed through String.valueOf and joined
            // with commas. For example, showError(0, "X") becomes "showError:0,X", and a call with
            // no arguments becomes "onDeleteConfirmed:".
            calls.add(method.getName() + ":" + (args == null ? "" : Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(","))));
            return null;
        });
        return owner;
    }

    /**
     * Polls up to 400 times with 50 ms sleeps, so about 20 seconds at most, and stops as soon as
     * done is true. It never fails by itself; the assertion after it reports a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Runs anything posted to the Robolectric main looper, for results that arrive through
            // the looper rather than through the trampolined Rx schedulers.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void deletingTheAccountChecksThePasswordFirst() throws Exception {
        DeleteAccountCheckPasswordViewModel viewModel = new DeleteAccountCheckPasswordViewModel("moving on");
        viewModel.setOwner(recorder(Class.forName("app.deleteaccount.DeleteAccountCheckPasswordView")));

        // A wrong password must give exactly one showError, keep the button disabled, and leave
        // the real password accepted by the server (checked through checkPassword's body text).
        viewModel.getPassword().set("not-her-password");
        viewModel.verifyPassword();
        assertEquals("showError:Your password was entered incorrectly.", calls.get(0));
        assertFalse(viewModel.getButtonEnabled().get());
        assertTrue(ApiClient.getAuthService().checkPassword("bora-pass-2").blockingFirst().string().contains("correct"));

        viewModel.getPassword().set("bora-pass-2");
        viewModel.verifyPassword();
        // Unlike the wrong-password branch, this path reports its callback only later, so the test
        // waits until a second call is recorded.
        await(() -> calls.size() == 2);
        assertEquals("onDeleteConfirmed:", calls.get(1));
        // The account is gone: its credentials no longer sign in.
        assertTrue(ApiClient.getUserService().login("bora", "bora-pass-2", null).materialize().blockingFirst().isOnError());
    }

    @Test
    public void aContactMessageIsSentUnlessEmpty() {
        ContactUsViewModel viewModel = new ContactUsViewModel();
        viewModel.setOwner(recorder(ContactUsViewModel.ContactView.class));

        // Whitespace-only text counts as empty: send records no callback at all. The arguments
        // follow TextWatcher's (text, start, before, count) order.
        viewModel.onTextChanged("  ", 0, 0, 2);
        viewModel.send();
        assertTrue(calls.isEmpty());

        // A count of 39 matches the length of the message, and one send gives exactly one
        // onMessageSent callback.
        viewModel.onTextChanged("The stats screen counts my books twice.", 0, 0, 39);
        viewModel.send();
        assertEquals("onMessageSent:", calls.get(0));
    }

    @Test
    public void aBlockedUserIsListedAndUnblockedFromTheRow() {
        // Blocks a user first, so the first entry on page 1 of the blocked list is that user; the
        // assertions depend on nothing else being blocked already.
        ApiClient.getAuthService().blockUser(3).blockingFirst();
        BaseUser cem = ApiClient.getAuthService().getBlockedUsers(1).blockingGet().getResults().get(0);
        // The row's click callback records "open:" plus the username, which the test checks after
        // onUserClicked.
        ViewModelHandler row = new ViewModelHandler(cem, user -> calls.add("open:" + user.getUsername()));
        assertEquals("cem", row.getTitle().get());
        assertTrue(row.getSubtitleVisible().get());

        // onClick needs no View here. It unblocks on the server, which empties page 1 of the
        // blocked list, and it hides the row's subtitle.
        row.onClick(null);
        assertFalse(row.getSubtitleVisible().get());
        assertTrue(ApiClient.getAuthService().getBlockedUsers(1).blockingGet().getResults().isEmpty());

        row.onUserClicked();
        assertEquals("open:cem", calls.get(0));
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOneAndKeepsTheSession() throws Exception {
        // The current password goes into getUsername(), the new one into getPassword() and its
        // repeat into getConfirm(). The change button (secondaryEnabled) stays off while confirm
        // is empty and turns on once confirm repeats the new password.
        FormViewModel viewModel = new FormViewModel();
        viewModel.setOwner(recorder(FormViewModel.FormView.class));
        viewModel.getUsername().set("not-her-password");
        viewModel.getPassword().set("bora-pass-22");
        viewModel.onAfterTextChanged(null);
        assertFalse(viewModel.getSecondaryEnabled().get());
        viewModel.getConfirm().set("bora-pass-22");
        viewModel.onAfterTextChanged(null);
        assertTrue(viewModel.getSecondaryEnabled().get());

        viewModel.onChangePasswordClick();
        // A wrong current password is reported as showError(0, message), which is recorded as
        // "0,message".
        assertEquals("showError:0,Your old password was entered incorrectly.", calls.get(0));

        viewModel.getUsername().set("bora-pass-2");
        // With the right current password, onPasswordChanged is recorded without any await, so
        // this request finishes inside the click.
        viewModel.onChangePasswordClick();
        assertEquals("onPasswordChanged:", calls.get(1));
        // Requests go on with the new password.
        assertTrue(ApiClient.getAuthService().checkPassword("bora-pass-22").blockingFirst().string().contains("correct"));
    }
}
