package com.sylera.raf.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.blocked.BlockedUsersFragment;
import app.core.AppGraph;
import app.databinding.MainBinding;
import app.list.PostFragment;
import app.network.ApiClient;
import app.profile2.ProfileFragment;
import app.resources2.ViewIds;
import app.settings.SettingsFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.sylera.raf.R;
import start.StartCommand;
import com.sylera.raf.data.model.Auth;
import com.sylera.raf.firebase.MyFirebaseMessagingService;
import com.sylera.raf.ui.auth.container.AuthContainerActivity;

import community.CommunityFragment;
import home.HomeFragment;
import raf.explore.ExploreHostFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        // Android creates the manifest's providers at start; Robolectric leaves that to the host.
        StartCommand.createProviders();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    private static void signIn() {
        Auth auth = ApiClient.getUserService().login("ada", "ada-pass-1", null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Waits for the stand-in's answers until the window shows the text. */
    private static boolean showsText(MainActivity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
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

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(activity.isFinishing());
        assertEquals(AuthContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndBackReturnsThroughTheTabHistory() throws Exception {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(showsText(activity, "Orbit of Salt"));
        // The update check finds no update here and the app goes on.
        assertFalse(activity.isFinishing());

        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.exploreTab);
        assertTrue(shown(activity) instanceof ExploreHostFragment);
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(ViewIds.badgeTab);
        assertTrue(shown(activity) instanceof CommunityFragment);

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof ExploreHostFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void aUserDeepLinkOpensTheProfile() {
        signIn();
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("raf://user?id=2&username=bora")));
        assertTrue(shown(activity) instanceof ProfileFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void aPushMessageOpensItsScreenThroughTheNotification() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle message = new Bundle();
        message.putString("gcm.n.title", "bora liked your post");
        message.putString("type", "13");
        message.putString("id", "1");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13", intent.getStringExtra("type"));

        assertTrue(shown(start(intent)) instanceof PostFragment);
    }

    @Test
    public void settingsOpenTheBlockedUsers() throws Exception {
        signIn();
        ApiClient.getAuthService().blockUser(3).blockingFirst();
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        ((SettingsFragment) shown(activity)).findPreference("blocked_user").performClick();
        assertTrue(shown(activity) instanceof BlockedUsersFragment);
        assertTrue(showsText(activity, "cem"));
    }
}
