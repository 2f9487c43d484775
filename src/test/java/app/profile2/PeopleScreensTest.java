/*
 * Drives MainActivity under Robolectric against a backend that StandInServer starts for each test,
 * and checks the people screens by their visible text and by the type of fragment in the main
 * container. signIn points ApiClient at the server, creates the providers and stores a login
 * before any activity exists; stop undoes the server, the property and the client. The activity
 * field is set by start and read by click and shown. The waiting helpers idle the main looper and
 * sleep 30 ms up to 300 rounds, so a wait gives up after about nine seconds of sleeping and fails
 * the test.
 */
package app.profile2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.AppGraph;
import app.databinding.MainBinding;
import app.follow.FollowFragment;
import app.group.GroupRetrieveFragment;
import app.mute.MutedUserFragment;
import app.network.ApiClient;
import app.profile.EditProfileFragment;
import app.resources2.ViewIds;
import app.settings.SettingsFragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylera.raf.R;
import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.ui.chat.detail.container.ChatDetailContainerActivity;
import com.sylera.raf.ui.image.ImageActivity;
import com.sylera.raf.ui.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import profileimage.ProfileImageFragment;
import server.StandInServer;
import start.StartCommand;
import userpage.UserPageFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people screens as the app opens them, signed in as ada, against the stand-in backend: a
 * profile (header, posts, unfollow, the user's page), the own profile's followers, edit form,
 * clan, portrait and cover at full size, the muted users from the settings and the chat from a
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {
    /**
     * Set by start; click and shown read it, so a test must call start before either of them.
     */
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        // StandInServer.start returns the base URL, which is stored under
        // ApiClient.BASE_URL_PROPERTY; the client is reset after the property is set, and stop
        // clears the pair in the same order.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        StartCommand.createProviders();
        // The stored login must be in AppGraph before start builds MainActivity, so that the
        // screens open signed in.
        signInAs("ada", "ada-pass-1");
    }

    /**
     * Stops the server, drops the property and resets the client, so the next test begins with a
     * new server and a new client.
     */
    @After
    public void stop() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    /**
     * Logs in through the user service and blocks on the first emission, then saves the returned
     * Auth and the credentials in AppGraph. The chat test calls it twice to send a message as each
     * account.
     */
    private static void signInAs(String username, String password) {
        Auth auth = ApiClient.getUserService().login(username, password, null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials(username, password);
    }

    private void start(Intent intent) {
        // setup runs the activity through create, start and resume with the given intent; a
        // deep-link intent opens a profile, and ACTION_MAIN opens the default screen.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RequestBody json(String body) {
        // Wraps a JSON string as an application/json body for the auth-service calls that take a
        // RequestBody.
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** Runs the main looper until the window shows the text; the views showing it. */
    private static ArrayList<View> await(Activity screen, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        // Each round idles the main looper and lays the decor view out at 1080×1920, so views
        // added since the last round are measured before the search. FIND_VIEWS_WITH_TEXT matches
        // a case-insensitive substring, so "Follow" also finds "Following".
        for (int i = 0; i < 300 && found.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // The pause gives answers arriving on other threads time to post their results.
            Thread.sleep(30);
        }
        // The searched text is the failure message, so a timeout names what never appeared.
        assertFalse(text, found.isEmpty());
        return found;
    }

    private void click(String text) throws InterruptedException {
        // The button whose whole text it is ("Following", not "1 following").
        await(activity, text).stream().filter(v -> ((TextView) v).getText().toString().equals(text))
                .findFirst().get().performClick();
        // Runs the fragment transactions or dialogs posted by the click before the test inspects
        // them.
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        // Tests check navigation by the type of the fragment this returns.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls with the same 300 × 30 ms bound until the view holds a BitmapDrawable, meaning a
        // decoded bitmap has been set on it.
        for (int i = 0; i < 300 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    private static boolean follows(String username) {
        // Asks the auth service for followers with the arguments 1 and 3, reads that one page, and
        // reports whether any result has the given username.
        return ApiClient.getAuthService().getFollowers(1, 3).blockingGet().getResults().stream()
                .map(BaseUser::getUsername).anyMatch(username::equals);
    }

    @Test
    public void aProfileShowsItsHeaderAndPostsAndUnfollowsFromIt() throws Exception {
        // Deep link to the profile of user 2; the username travels as a query parameter alongside
        // the id.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("raf://user?id=2&username=bora")));
        await(activity, "Bora Viewer");
        await(activity, "Season two gets even better.");
        // Clicking Following opens a confirmation dialog, and its positive button confirms the
        // unfollow.
        click("Following");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity, "Follow");
        // The unfollow request completes asynchronously, so the server is polled for up to 300 ×
        // 30 ms before the assertion.
        for (int i = 0; i < 300 && follows("bora"); i++) {
            Thread.sleep(30);
        }
        assertFalse(follows("bora"));

        // The Reviews button opens the user's page, which lists the same post text.
        click("Reviews");
        assertTrue(shown() instanceof UserPageFragment);
        await(activity, "Season two gets even better.");
    }

    @Test
    public void theOwnProfileOpensFollowersEditFormClanPortraitAndCover() throws Exception {
        // The group is created before the activity is built, so the profile loads with the clan
        // "Readers" in it.
        ApiClient.getAuthService().createGroup(json("{\"title\": \"Readers\"}")).blockingFirst();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 4×4 RGB image as PNG in memory with ImageIO, to be uploaded as the account's
        // image.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Sends the PNG as the "image" form part, with the other eight parameters null; the
        // returned small-image URL is the value the cover must later pass to ImageActivity.
        String image = ApiClient.getAuthService().updateAccount(MultipartBody.Part.createFormData("image", "a.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray())),
                null, null, null, null, null, null, null, null).blockingFirst().getImageSm();
        start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.profileTab);
        await(activity, "Books first, films after.");

        // "2 followers" is the follower count of the seeded account, and the button's whole text.
        click("2 followers");
        assertTrue(shown() instanceof FollowFragment);
        await(activity, "Deniz New");
        // Back pops the opened fragment and returns to the profile, so the next button can be
        // found there.
        activity.onBackPressed();
        click("Edit profile");
        assertTrue(shown() instanceof EditProfileFragment);
        await(activity, "ada@example.com");
        activity.onBackPressed();
        click("Readers");
        assertTrue(shown() instanceof GroupRetrieveFragment);
        await(activity, "Ada Reader");
        activity.onBackPressed();

        // The header is waited for again after the back press, so bigCiv is laid out before it is
        // looked up.
        await(activity, "Ada Reader");
        // The header's avatar (the first PremiumImage) opens the portrait.
        ((View) activity.findViewById(ViewIds.bigCiv).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof ProfileImageFragment);
        awaitImage(((ProfileImageFragment) shown()).getBinding().photoView);

        // The header's cover (above the avatar; with no landscape image, the portrait) opens full size.
        activity.onBackPressed();
        await(activity, "Ada Reader");
        ((ViewGroup) activity.findViewById(ViewIds.bigCiv).getParent().getParent()).getChildAt(0).performClick();
        // Robolectric records the intent without starting the activity, so the test builds
        // ImageActivity from that intent itself.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(image, full.getStringExtra("imageUrl"));
        ImageActivity imageActivity = Robolectric.buildActivity(ImageActivity.class, full).setup().get();
        awaitImage((PhotoView) imageActivity.findViewById(ViewIds.photoView));
    }

    @Test
    public void theSettingsOpenTheMutedUsers() throws Exception {
        // Mutes user 2 with action_type close before the activity exists, so the muted list has
        // one entry when it first loads.
        ApiClient.getAuthService().silenceUser(json("{\"action_type\": \"close\", \"target_id\": 2}")).blockingFirst();
        start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).toolbarTitle.performClick();
        ((SettingsFragment) shown()).findPreference("muted_users").performClick();
        assertTrue(shown() instanceof MutedUserFragment);
        await(activity, "Bora Viewer");
        await(activity, "Unmute");
    }

    /**
     * Sends one message from each side, then opens the chat from the profile and expects both
     * messages and their date.
     */
    @Test
    public void aProfilesMessageButtonOpensTheChatWithBothSides() throws Exception {
        // The message to user 1 is sent while signed in as the other account; the test then signs
        // back in as user 1.
        signInAs("bora", "bora-pass-2");
        ApiClient.getAuthService().sendChatMessage(1, json("{\"message\": \"Selam ada\"}")).blockingFirst();
        signInAs("ada", "ada-pass-1");
        // Keeps the date returned with the sent message, the heading the chat groups it under.
        String day = ApiClient.getAuthService().sendChatMessage(2, json("{\"message\": \"Merhaba bora\"}")).blockingFirst().getDate();
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("raf://user?id=2&username=bora")));
        click("Message");
        // The chat is a separate activity; it is built from the captured intent, which is why
        // await takes any Activity.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ChatDetailContainerActivity.class, chat).setup().get();
        await(screen, "Selam ada");
        await(screen, "Merhaba bora");
        // The messages are grouped under their date.
        await(screen, day);
    }

    @Test
    public void theEditFormSavesAPortraitPickedFromTheDevice() throws Exception {
        // No small image is stored before the form saves, so the assertion at the end shows the
        // save stored one.
        assertNull(AppGraph.getInstance().getImageSm());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes an 8×8 PNG into the app's cache directory to be returned as the picked file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        start(new Intent(Intent.ACTION_MAIN));
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.profileTab);
        click("Edit profile");
        await(activity, "ada@example.com");
        EditProfileFragment form = (EditProfileFragment) shown();
        ((app.databinding.FormBinding) form.getBinding()).profileImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // Answers the pick with RESULT_OK and the file's URI, as a gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Saves through the form's options item with id saveProfile.
        form.onOptionsItemSelected(new RoboMenuItem(ViewIds.saveProfile));
        // Polls until the form is no longer in the container, meaning the save finished and
        // navigated away.
        for (int i = 0; i < 300 && shown() == form; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        assertFalse(shown() instanceof EditProfileFragment);
        assertNotNull(AppGraph.getInstance().getImageSm());
    }

    @Test
    public void aFollowListThatFailedToLoadShowsTheRetryFooter() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        // Shows the follow list with 999 as its first argument; the test expects that load to fail
        // and waits for the Retry footer.
        activity.showFragment(FollowFragment.newInstance(999, 2));
        await(activity, "Retry");
    }

    /** The first view under the given one that takes taps. */
    private static View tappable(View view) {
        // Depth-first: the view itself is checked before its children; the result is null when
        // nothing under it has a click listener.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
