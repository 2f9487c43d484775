/*
 * Drives the sign-in, registration, password-reset and tutorial screens through Robolectric
 * against the server that StandInServer starts, whose URL reaches ApiClient through a system
 * property. Answers arrive on other threads, so await polls a condition while idling the main
 * looper for up to twenty seconds, then asserts it. find walks a view tree depth first for the
 * first view of a type, shows searches a window for text, shown reads the fragment in a container,
 * and open checks and builds the activity that another one started. After each test the server
 * stops, the property is cleared and ApiClient is reset.
 */
package com.sylera.raf.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppGraph;
import app.databinding.NoteEditorBinding;
import app.items.ItemTabsFragment;
import app.network.ApiClient;
import app.registernext.RegisterNextFragment;
import app.resources2.ViewIds;
import app.tutorial.follow.TutorialFragment;
import app.ui.base.BaseFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.ui.auth.container.AuthContainerActivity;
import com.sylera.raf.ui.main.MainActivity;
import com.sylera.raf.ui.tutorial.container.TutorialContainerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;
import start.StartCommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-out screens as the app opens them, against the stand-in backend: sign-in, the
 * registration steps, the password reset, and the tutorial that follows registration.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {

    @Before
    public void startServer() throws Exception {
        // Each test starts its own server, so the property gets its URL anew and ApiClient is
        // reset after it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        // The activities below need the manifest's providers, which the test runner does not
        // create by itself.
        StartCommand.createProviders();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    /** Lets the stand-in's answers arrive until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 30 ms, idling the main looper each time so posted callbacks run; the
        // deadline is 20 seconds written in nanoseconds.
        for (long end = System.nanoTime() + 20_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more, so a timeout fails with an assertion instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the view itself when it matches; otherwise children are searched in order and
        // the first match wins, with null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof test in the loop condition ends the loop at once for views without
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static <A extends Activity> A open(Activity from, Class<A> type) {
        // Consumes the next recorded start, so two calls read two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the activity from the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Types into the step's field and submits it. */
    private static void enter(Fragment step, String value) {
        // Uses the first text layout and the first button in tree order, so each step is expected
        // to hold one field and one submit button.
        find(step.getView(), TextInputLayout.class).getEditText().setText(value);
        // Lets callbacks posted by the text change run before the click.
        ShadowLooper.idleMainLooper();
        find(step.getView(), Button.class).performClick();
    }

    private static NoteEditorBinding signIn(AuthContainerActivity activity) {
        // The sign-in screen's binding, reached through the fragment currently in the container.
        return (NoteEditorBinding) ((BaseFragment) shown(activity, ViewIds.fragment_container)).getBinding();
    }

    @Test
    public void signInShowsTheServersMessageOrOpensTheMainScreen() throws Exception {
        AuthContainerActivity activity = Robolectric.buildActivity(AuthContainerActivity.class).setup().get();
        NoteEditorBinding form = signIn(activity);
        form.firstField.setText("ada");
        // With only the first field filled, the button stays disabled.
        assertFalse(form.actionButton.isEnabled());
        form.secondField.setText("wrong-pass");
        form.actionButton.performClick();
        await(() -> form.bodyLayout.getError() != null);
        // The error shown under the layout is the server's message.
        assertEquals("Unable to log in with provided credentials.", form.bodyLayout.getError().toString());

        form.secondField.setText("ada-pass-1");
        form.actionButton.performClick();
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After success AppGraph keeps the signed-in user's id.
        assertEquals(1, AppGraph.getInstance().getUserId());
    }

    @Test
    public void registersStepByStepWithOneArgumentsBundleThenStartsTheTutorial() throws Exception {
        AuthContainerActivity activity = Robolectric.buildActivity(AuthContainerActivity.class).setup().get();
        ((View) signIn(activity).getRoot().findViewById(ViewIds.thirdLabel).getParent()).performClick();

        // Clicking the third label's parent has replaced sign-in with the first registration step.
        Fragment username = shown(activity, ViewIds.fragment_container);
        // A taken username gets the server's error on the same field, and the step stays.
        enter(username, "ada");
        TextInputLayout field = find(username.getView(), TextInputLayout.class);
        await(() -> field.getError() != null);
        assertEquals("A user with that username already exists.", field.getError().toString());
        // The name is typed with a capital letter, yet the arguments later hold it in lower case,
        // so the step lowers it before passing it on.
        enter(username, "Elif");
        // Waits until the container holds a fragment other than the username step.
        await(() -> shown(activity, ViewIds.fragment_container) != username);
        enter(shown(activity, ViewIds.fragment_container), "elif-pass-5");
        // The password step is done once the fragment shown has a password key in its arguments.
        await(() -> shown(activity, ViewIds.fragment_container).getArguments().containsKey("password"));
        enter(shown(activity, ViewIds.fragment_container), "elif@example.com");
        await(() -> shown(activity, ViewIds.fragment_container) instanceof RegisterNextFragment);

        Fragment complete = shown(activity, ViewIds.fragment_container);
        // Bundle does not override equals, so this holds only if every step passed on the same
        // Bundle object, which ends with all three values.
        assertEquals(username.getArguments(), complete.getArguments());
        assertEquals("[elif, elif-pass-5, elif@example.com]", List.of(complete.requireArguments().getString("username"),
                complete.requireArguments().getString("password"), complete.requireArguments().getString("email")).toString());
        // The completion screen shows the chosen username.
        assertTrue(shows(activity, "elif"));
        find(complete.getView(), Button.class).performClick();
        await(activity::isFinishing);
        // The completion button finishes the container and starts the tutorial, and AppGraph keeps
        // the registered email.
        open(activity, TutorialContainerActivity.class);
        assertEquals("elif@example.com", AppGraph.getInstance().getEmail());
    }

    @Test
    public void theTutorialFollowsTheChosenUsersAndDoneOpensTheMainScreen() throws Exception {
        // AppGraph gets a login made directly through the API, so the tutorial opens signed in
        // without passing through sign-in.
        AppGraph.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");
        TutorialContainerActivity activity = Robolectric.buildActivity(TutorialContainerActivity.class).setup().get();
        assertTrue(shown(activity, ViewIds.fragmentContainer) instanceof ItemTabsFragment);
        assertEquals("Getting started (1/2)", activity.getSupportActionBar().getTitle());
        // Waits for the first step's content; the count in the tab title starts at zero.
        await(() -> shows(activity, "MOVIES (0)") && shows(activity, "Hide added"));

        // Menu item 1 moves to the second step; clicked again on that step it finishes the
        // tutorial.
        shadowOf(activity).clickMenuItem(1);
        Fragment users = shown(activity, ViewIds.fragmentContainer);
        assertTrue(users instanceof TutorialFragment);
        assertEquals("Getting started (2/2)", activity.getSupportActionBar().getTitle());
        await(() -> shows(activity, "Bora Viewer"));
        // The signed-in user's own entry is not offered.
        assertFalse(shows(activity, "Cem Critic"));
        // Each follow button is found by going from the name's view to its parent and taking the
        // first button there.
        for (String name : new String[]{"bora", "deniz"}) {
            ArrayList<View> found = new ArrayList<>();
            users.getView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            find((View) found.get(0).getParent(), Button.class).performClick();
        }
        await(() -> shows(activity, "Following"));
        // Polls the server's getFollowing answer until its usernames, sorted so answer order does
        // not matter, are exactly the two followed.
        await(() -> ApiClient.getAuthService().getFollowing(3, 1).blockingGet().getResults().stream()
                .map(BaseUser::getUsername).sorted().collect(Collectors.toList()).equals(List.of("bora", "deniz")));

        shadowOf(activity).clickMenuItem(1);
        // Finishing happens on the click itself, so no wait is needed.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsTheResetRequestAndShowsTheAnswer() throws Exception {
        AuthContainerActivity activity = Robolectric.buildActivity(AuthContainerActivity.class).setup().get();
        // linkText starts the reset activity; open checks that start and builds it.
        signIn(activity).linkText.performClick();
        Activity reset = open(activity, com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordActivity.class);
        find(reset.getWindow().getDecorView(), TextInputLayout.class).getEditText().setText("bora@example.com");
        find(reset.getWindow().getDecorView(), Button.class).performClick();
        // The answer arrives in a dialog, whose message must hold the server's reply.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains("We have sent an email to bora@example.com"));
    }
}
