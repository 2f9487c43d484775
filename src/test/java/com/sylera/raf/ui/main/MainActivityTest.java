/*
 * Starts MainActivity in Robolectric against the server from StandInServer and checks sign-in
 * routing, tab switching and back history, deep links, drawer and settings entries, push messages,
 * the theme choice and ending the session. start builds each activity and records its controller
 * in started, so teardown can pause, stop and destroy it; showsText polls a window for text for up
 * to 20 seconds. deliver sends a push intent as a broadcast to FCM's receiver, waits for the
 * service start it records, and runs that service until it stops itself. Most tests first sign in
 * through the API, saving the auth and credentials in AppGraph.
 */
package com.sylera.raf.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.account.DeleteAccountFragment;
import app.blocked.BlockedUsersFragment;
import app.core.AppGraph;
import app.contact.ContactUsFragment;
import app.databinding.DetailBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.MainBinding;
import app.dialogs.ProgressDialogs;
import app.drafts.DraftFragment;
import app.follow.FollowFragment;
import app.list.PostFragment;
import app.password.ChangePasswordFragment;
import app.posts.PostListFragment;
import app.network.ApiClient;
import app.profile2.ProfileFragment;
import app.raf.RafTabsFragment;
import app.resources2.ViewIds;
import app.settings.SettingsFragment;
import app.ui.postadd.PostAddFragment;
import app.wish.WishFragment;
import app.wish2.WishListFragment;
import billing.SupportUsFragment;

import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.sylera.raf.R;
import start.StartCommand;
import com.sylera.raf.data.model.Auth;
import com.sylera.raf.firebase.MyFirebaseMessagingService;
import com.sylera.raf.ui.auth.container.AuthContainerActivity;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;

import community.CommunityFragment;
import goal.ui.GoalsFragment;
import home.HomeFragment;
import raf.explore.ExploreHostFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, tabs, deep links and push messages through MainActivity as the manifest starts
 * it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        // Each test starts its own server, so the property gets its URL anew and ApiClient is
        // reset after it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        // Android creates the manifest's providers at start; Robolectric leaves that to the host.
        StartCommand.createProviders();
    }

    @After
    public void stopServer() {
        // Runs each recorded controller through pause, stop and destroy in that order, the order
        // Android takes them in, before the server goes down.
        started.forEach(controller -> controller.pause().stop().destroy());
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    private static void signIn() {
        // blockingFirst waits for the login answer, so AppGraph holds a session before any
        // activity starts.
        Auth auth = ApiClient.getUserService().login("ada", "ada-pass-1", null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
    }

    /** The activities started, closed after each test: their badge receivers stay registered until paused. */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private MainActivity start(Intent intent) {
        // setup runs the activity up to resumed; the controller is kept so teardown can end it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        // Runs callbacks posted during start, so the first fragment is in place when the test
        // reads it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Waits for the stand-in's answers until the window shows the text. */
    private static boolean showsText(MainActivity activity, String text) throws InterruptedException {
        // 400 tries 50 ms apart, about 20 seconds, idling the looper each time so answers reach
        // the views; false means the text never showed.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Delivers an intent as Play services does: a broadcast to FCM's receiver (high priority, so
     * that FCM starts the messaging service rather than binding to it). Robolectric records that
     * start; the host runs the service, which handles the intent, until it stops itself.
     */
    private static void deliver(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit component sends the broadcast straight to FCM's receiver.
        app.sendBroadcast(intent.setComponent(new ComponentName(app, FirebaseInstanceIdReceiver.class))
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
        Intent start = null;
        // Waits up to about 20 seconds for the receiver's service start to be recorded, idling the
        // looper between tries.
        for (int i = 0; i < 400 && (start = shadowOf(app).getNextStartedService()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class, start).create().startCommand(0, 1);
        // Polls, without idling the looper, until the service reports that it stopped itself; the
        // assert after it turns a timeout into a failure.
        for (int i = 0; i < 400 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Lets callbacks posted while the message was handled reach the open activity, as the
        // badge test needs.
        ShadowLooper.idleMainLooper();
    }

    private static Intent message(String type) {
        // The action FCM's receiver takes for a message; the type extra decides what the app does
        // with it.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // No saved session: the activity finishes at once and starts the sign-in container
        // instead.
        assertTrue(activity.isFinishing());
        assertEquals(AuthContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndBackReturnsThroughTheTabHistory() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Home is the first tab and must load its feed text before the tabs switch.
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(showsText(activity, "Orbit of Salt"));
        // The update check finds no update here and the app goes on.
        assertFalse(activity.isFinishing());

        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.exploreTab);
        assertTrue(shown(activity) instanceof ExploreHostFragment);
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(ViewIds.badgeTab);
        assertTrue(shown(activity) instanceof CommunityFragment);
        // New post is no tab: it opens the post form's activity and the current tab stays.
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(ViewIds.newPostTab);
        // Reads and consumes the recorded start of the post form's activity.
        assertEquals(AddPostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof CommunityFragment);

        // Back undoes tab selections in reverse: community was selected last, so back returns to
        // explore, then to home.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof ExploreHostFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.profileTab);
        assertTrue(shown(activity) instanceof ProfileFragment);
    }

    @Test
    public void aUserDeepLinkOpensTheProfile() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("raf://user?id=2&username=bora")));
        assertTrue(shown(activity) instanceof ProfileFragment);
        // The profile opens over home, so back lands on the home tab.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void aPushMessageOpensItsScreenThroughTheNotification() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that posting the notification is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Delivers a push of type 13 with an id and a title; the first notification posted
        // afterward is the one read.
        deliver(message("13").putExtra("id", "1").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "bora liked your post"));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification's tap intent targets MainActivity and keeps the type extra, which
        // chooses the screen.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13", intent.getStringExtra("type"));

        // Starting the activity with that same intent opens the post screen.
        assertTrue(shown(start(intent)) instanceof PostFragment);
    }

    @Test
    public void settingsOpenTheBlockedUsers() throws Exception {
        signIn();
        // User 3 is blocked on the server before the app starts, so the blocked list has an entry
        // to show.
        ApiClient.getAuthService().blockUser(3).blockingFirst();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        ((SettingsFragment) shown(activity)).findPreference("blocked_user").performClick();
        // Tapping the toolbar title opened settings, and its blocked_user preference opened this
        // screen, which lists the blocked user once loaded.
        assertTrue(shown(activity) instanceof BlockedUsersFragment);
        assertTrue(showsText(activity, "cem"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Each pair is a drawer item id and the fragment class it must show; archive and saved
        // share one list fragment class.
        Object[][] entries = {{ViewIds.navShelves, RafTabsFragment.class}, {ViewIds.navGoals, GoalsFragment.class},
                {ViewIds.navArchive, PostListFragment.class}, {ViewIds.navSaved, PostListFragment.class},
                {ViewIds.navDrafts, DraftFragment.class}, {ViewIds.navMissingContent, WishFragment.class},
                {ViewIds.navWishList, WishListFragment.class}, {ViewIds.navNonFollowers, FollowFragment.class},
                {ViewIds.navFreemium, SupportUsFragment.class}};
        for (Object[] entry : entries) {
            ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction((Integer) entry[0], 0);
            ShadowLooper.idleMainLooper();
            // Compares the exact class, so a subclass would fail.
            assertEquals(entry[1], shown(activity).getClass());
        }
    }

    // Billing answers unpaid: the page's texts arrive, the upgrade button shows with no product to buy.
    @Test
    public void supportUsShowsThePremiumPageAndStaysLocked() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction(ViewIds.navFreemium, 0);
        assertTrue(showsText(activity, "Support the app and get a little more out of it."));
        // getBinding reads the binding attached to the fragment's root view.
        DetailBinding page = DataBindingUtil.getBinding(shown(activity).requireView());
        assertEquals(View.VISIBLE, page.rightButton.getVisibility());
        assertFalse(page.rightButton.isEnabled());
        assertEquals(View.GONE, page.leftButton.getVisibility());
    }

    @Test
    public void aLongPressOnNewPostOpensThePostForm() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // A long press on the new-post item opens the form inside this activity; the next test
        // checks that no activity starts.
        activity.findViewById(ViewIds.newPostTab).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof PostAddFragment);
    }

    @Test
    public void aLongPressOnNewPostStartsNoSecondScreen() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Clears starts recorded during setup, so only a start caused by the long press would
        // show.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(ViewIds.newPostTab).performLongClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reselectingTheHomeTabScrollsItsFeedToTheTop() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(showsText(activity, "Orbit of Salt"));
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.homeTab);
        // Selecting the already selected home tab starts a smooth scroll of its feed, still
        // running when checked.
        FragmentHomeBinding home = DataBindingUtil.getBinding(shown(activity).requireView());
        assertTrue(home.recyclerView.getLayoutManager().isSmoothScrolling());
    }

    // A push message that arrives while the app is open shows the community tab's badge, a chat message does not, and opening the tab clears it.
    @Test
    public void pushMessagesMarkTheCommunityTab() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        MainBinding binding = (MainBinding) activity.getBinding();
        // A chat message push with a count leaves the badge hidden, while the type 9 push below
        // shows it.
        deliver(message("new_message").putExtra("message_count", "1"));
        assertFalse(binding.bottomNavigation.getBadge(ViewIds.badgeTab).isVisible());
        deliver(message("9"));
        assertTrue(binding.bottomNavigation.getBadge(ViewIds.badgeTab).isVisible());
        // Opening the tab hides the badge again.
        binding.bottomNavigation.setSelectedItemId(ViewIds.badgeTab);
        assertFalse(binding.bottomNavigation.getBadge(ViewIds.badgeTab).isVisible());
    }

    @Test
    public void theThemeButtonSwitchesToNightAndKeepsIt() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).navButton.performClick();
        // The theme chooser is the latest dialog; item 1 picks night mode.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        try {
            shadowOf(dialog.getListView()).performItemClick(1);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // The choice is also stored, as read back through ProgressDialogs.getThemeMode.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ProgressDialogs.getThemeMode(activity));
            assertFalse(dialog.isShowing());
        } finally {
            // Restores the process-wide night mode, which would otherwise carry into later tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    // A new messaging token is neither kept nor sent while signed out; signed in, it reaches the server.
    @Test
    public void aNewMessagingTokenIsSentToTheServer() throws Exception {
        // Delivered before sign-in, so AppGraph keeps no token.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "first"));
        assertNull(AppGraph.getInstance().getFirebaseToken());
        signIn();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "second"));
        // The token is sent in the background, so the server's stored value is polled for about 20
        // seconds.
        for (int i = 0; i < 400 && !"second".equals(serverToken()); i++) {
            Thread.sleep(50);
        }
        assertEquals("second", serverToken());
    }

    /** The messaging token that the stand-in server keeps for ada (no endpoint reads it back). */
    private static String serverToken() throws Exception {
        // Reads private fields by reflection: the running server's store, its users map, the entry
        // for id 1 and its firebaseToken.
        Field running = StandInServer.class.getDeclaredField("running");
        Field store = StandInServer.class.getDeclaredField("store");
        running.setAccessible(true);
        store.setAccessible(true);
        // running is read with get(null), so it is a static field.
        Object db = store.get(running.get(null));
        Field users = db.getClass().getDeclaredField("users");
        users.setAccessible(true);
        // The int 1 boxes to an Integer, so the users map must be keyed by Integer for this lookup
        // to find the user.
        Object ada = ((Map<?, ?>) users.get(db)).get(1);
        Field token = ada.getClass().getDeclaredField("firebaseToken");
        token.setAccessible(true);
        return (String) token.get(ada);
    }

    @Test
    public void settingsOpenTheAccountScreens() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        // Each entry holds a preference key, the fragment class it opens and a text that screen
        // must show once loaded.
        Object[][] entries = {{"change_password", ChangePasswordFragment.class, "Continue"},
                {"contact_us", ContactUsFragment.class, "Send"}, {"delete_account", DeleteAccountFragment.class, "ada@example.com"}};
        for (Object[] entry : entries) {
            ((SettingsFragment) shown(activity)).findPreference((String) entry[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(entry[1], shown(activity).getClass());
            assertTrue(showsText(activity, (String) entry[2]));
            // Back returns to the settings list, so the next preference can be found.
            activity.onBackPressed();
        }
    }

    // Log out asks first, then drops the session on the server and here, and starts the app over.
    @Test
    public void logOutEndsTheSessionAndStartsOver() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        ((SettingsFragment) shown(activity)).findPreference("logout").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming ends the session in the background; polled until AppGraph reports signed out.
        for (int i = 0; i < 400 && AppGraph.getInstance().isLoggedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(AppGraph.getInstance().isLoggedIn());
        // The restart is recorded on the application, not on the activity.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDisableThatGetsNoAnswerClosesItsProgressAndSaysSo() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        ((SettingsFragment) shown(activity)).findPreference("disable_account").performClick();
        ShadowLooper.idleMainLooper();
        // The server stops after the confirmation dialog opens but before it is confirmed, so the
        // disable request gets no answer.
        StandInServer.stop();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(progress.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // A disable that failed keeps the session.
        assertTrue(AppGraph.getInstance().isLoggedIn());
    }
}
