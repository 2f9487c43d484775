/*
 * Runs whole screens of the app under Robolectric against the server the SignedInServer rule
 * provides. Each test seeds data through RafApi, switching the acting account with AppGraph, then
 * opens MainActivity or AddPostActivity and drives its views, found by visible text or by type.
 * Loading completes on other threads, so settle() idles the main looper, pauses and lays the
 * window out again, and await() repeats settle() until a visible TextView starts with the wanted
 * text. pick() taps an option in the last shown sheet, and shown() returns the fragment in the
 * main container so tests can check where navigation went.
 */
package app.posts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.sylera.raf.R;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.ui.main.MainActivity;

import androidx.appcompat.widget.SearchView;

import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.api.RafApi;
import app.commentdialog.CommentDialogFragment;
import app.core.AppGraph;
import app.databinding.ExpandableCardBinding;
import app.databinding.ExpandableDetailBinding;
import app.databinding.MainBinding;
import app.feed.post.PostMenuSheet;
import app.filter.SignedInServer;
import app.list.PostFragment;
import app.network.ApiClient;
import app.popups.OptionsSheetFragment;
import app.popups.RatingDialog;
import app.popups.SharePostFragment;
import app.resources2.ViewIds;
import movie.MovieFragment;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post screens as the app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Before
    public void providers() {
        // Registers and creates these two providers before each test, so code that depends on them
        // finds them set up when an activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.sylera.raf.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    static void settle(android.app.Activity activity) {
        // Each round idles the main looper and then sleeps 30 ms so background work can post its
        // results. The next round's idle delivers those results. The window is measured and laid
        // out at 1080×1920 every round because a RecyclerView only creates row views during
        // layout, and find() can only see rows that exist.
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // InterruptedException is checked and settle declares none, so an interrupt
                // becomes a test failure.
                throw new AssertionError(e);
            }
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** The shown view whose text starts with the given text, or null. */
    static TextView find(View view, String text) {
        // Depth-first in child order. A view that is not VISIBLE hides its whole subtree, and
        // matching is by prefix, so "Retry" also matches any longer text that starts with it.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Runs the main looper until the window shows a view whose text starts with the given text. */
    static TextView await(android.app.Activity activity, String text) {
        TextView found = null;
        // At most 50 rounds of settle, each sleeping 6 × 30 ms, so the wait is at least about 9 s
        // (50 × 180 ms) before the assertion fails.
        for (int i = 0; i < 50 && found == null; i++) {
            settle(activity);
            found = find(activity.getWindow().getDecorView(), text);
        }
        // The awaited text becomes the failure message when nothing matched.
        assertNotNull(text, found);
        return found;
    }

    /** Taps the option of the menu sheet that the activity shows last. */
    private static void pick(MainActivity activity, String option) {
        // Settling first lets the sheet that was just requested be added to the fragment manager,
        // so it is the last fragment in the list.
        settle(activity);
        List<Fragment> shownNow = activity.getSupportFragmentManager().getFragments();
        // Assumes the last fragment is a DialogFragment with a showing dialog. Any other fragment
        // fails the cast.
        View sheet = ((DialogFragment) shownNow.get(shownNow.size() - 1)).getDialog().getWindow().getDecorView();
        // The dialog has its own window, which the activity's layout in settle() does not reach.
        // Height AT_MOST 1920 lets a wrap-content sheet take its natural height, and the sheet is
        // then laid out at exactly that height.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        // If no visible option starts with the text, find returns null and the click fails the
        // test.
        find(sheet, option).performClick();
        settle(activity);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Unlike find, this ignores visibility and returns the first instance met depth-first.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static MainActivity main() {
        // setup() drives the activity through create, start and resume, so it is showing before
        // the first settle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment currently in the main container, for checking which screen navigation
        // reached.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    @Test
    public void theHomeRowShowsThePostAndTheDrawerOpensSavedArchivedAndDraftPosts() {
        RafApi api = ApiClient.getAuthService();
        // Bookmarks the first post on movie 101 and stores a draft for item 102, both before the
        // activity opens.
        api.bookmarkPost(api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId()).blockingFirst();
        api.addDraftPost(json("{\"comment\": \"Half a thought.\", \"item_id\": 102, \"type\": 0}")).blockingFirst();
        MainActivity activity = main();
        await(activity, "The engineer knew all along.");
        // The archive happens only after the home feed has shown the post, so the first await sees
        // it before it moves to the archive.
        api.archivePost(api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getId()).blockingFirst();

        MainBinding binding = (MainBinding) activity.getBinding();
        // Runs the drawer menu's handler for this item as a tap would.
        binding.navigationView.getMenu().performIdentifierAction(ViewIds.navSaved, 0);
        settle(activity);
        await(activity, "Quiet, slow and worth every minute.");
        binding.navigationView.getMenu().performIdentifierAction(ViewIds.navArchive, 0);
        settle(activity);
        await(activity, "The engineer knew all along.");
        binding.navigationView.getMenu().performIdentifierAction(ViewIds.navDrafts, 0);
        settle(activity);
        await(activity, "Half a thought.");
    }

    @Test
    public void theHomeFeedShowsItsPostsAgainOnReturnAfterAPull() throws Exception {
        MainActivity activity = main();
        await(activity, "The engineer knew all along.");
        SwipeRefreshLayout pull = first(activity.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field. Calling
        // it runs the same refresh a pull gesture would, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        settle(activity);
        activity.showFragment(PostFragment.newInstance(1, 0, false, false));
        settle(activity);
        // Going back must bring the home feed back showing its posts after the refresh.
        activity.onBackPressed();
        await(activity, "The engineer knew all along.");
    }

    @Test
    public void theOwnPostIsHiddenFromTheHomeFeedAndUnhiddenFromTheArchive() {
        RafApi api = ApiClient.getAuthService();
        // Later requests act as the account this login returns.
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        MainActivity activity = main();
        ((ExpandableCardBinding) DataBindingUtil.findBinding(await(activity, "The engineer knew all along."))).actionButton.performClick();
        pick(activity, activity.getString(R.string.hide_post));
        // Hiding through the sheet leaves exactly one archived post, and unhiding it below brings
        // the count back to 0.
        assertEquals(1, api.getArchivedPosts(1).blockingFirst().getResults().size());

        ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction(ViewIds.navArchive, 0);
        ((ExpandableCardBinding) DataBindingUtil.findBinding(await(activity, "The engineer knew all along."))).actionButton.performClick();
        pick(activity, activity.getString(R.string.unhide_post));
        assertEquals(0, api.getArchivedPosts(1).blockingFirst().getResults().size());
    }

    @Test
    public void theCommunityTabListsBothLogsAndACommentRowOpensItsPost() {
        RafApi api = ApiClient.getAuthService();
        // The id of the first post on profile 3, which the other account comments on below.
        int postId = api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getId();
        AppGraph.getInstance().saveCredentials("deniz", "deniz-pass-4");
        api.addComment(json("{\"comment\": \"Agreed.\", \"post_id\": " + postId + "}")).blockingFirst();
        api.addPost(json("{\"comment\": \"Short and sharp.\", \"type\": 2, \"item_id\": 302}")).blockingFirst();
        // Switches back before following user 4 and commenting, so those actions come from a
        // different account than the reply and post above.
        AppGraph.getInstance().saveCredentials("cem", "cem-pass-3");
        api.followUser(4).blockingFirst();
        api.addComment(json("{\"comment\": \"Seen it twice.\", \"post_id\": " + api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId() + "}")).blockingFirst();
        MainActivity activity = main();
        View window = activity.getWindow().getDecorView();
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(ViewIds.badgeTab);
        settle(activity);
        await(activity, "deniz wrote: Small Empires");

        View row = await(activity, "deniz replied to @cem: Agreed.");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle(activity);
        assertTrue(shown(activity) instanceof PostFragment);
        await(activity, "The engineer knew all along.");
        await(activity, "Agreed.");

        activity.onBackPressed();
        settle(activity);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        settle(activity);
        await(activity, "cem commented: Seen it twice.");
    }

    @Test
    public void theNewPostTabOpensTheEditorWhoseSearchPicksTheItem() {
        MainActivity main = main();
        ((MainBinding) main.getBinding()).bottomNavigation.setSelectedItemId(ViewIds.newPostTab);
        // Selecting the new-post tab starts an activity, and Robolectric only records the intent,
        // so the test builds AddPostActivity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class, intent).setup().get();
        settle(activity);
        View window = activity.getWindow().getDecorView();
        find(window, "Movie").performClick();
        settle(activity);
        // Passing true submits the query, as the search key would.
        first(window, SearchView.class).setQuery("harbor", true);
        View row = await(activity, "The Quiet Harbor");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle(activity);
        await(activity, "The Quiet Harbor");
        first(window, EditText.class).setText("Calm and true.");
        settle(activity);
        activity.findViewById(ViewIds.actionPublish).performClick();
        settle(activity);
        assertTrue(activity.isFinishing());
        // The post just published is expected first among movie 101's posts.
        assertEquals("Calm and true.", ApiClient.getAuthService().getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getComment());
    }

    @Test
    public void anItemsOptionsSheetSharesItsCardAsAJpegWithTheLinkAndItsRatingSheetRates() {
        MainActivity activity = main();
        // The item is built from JSON with Gson and carries only id, content type and name, not a
        // loaded record.
        MovieFragment movie = MovieFragment.newInstance(new Gson().fromJson("{\"id\": 101, \"content_type\": 0, \"name\": \"The Quiet Harbor\"}", Item.class));
        activity.showFragment(movie);
        settle(activity);
        movie.onOptionsItemSelected(new RoboMenuItem(ViewIds.optionsItem));
        settle(activity);
        // Right after the options item is selected, the sheet is the movie fragment's only child
        // fragment.
        OptionsSheetFragment options = (OptionsSheetFragment) movie.getChildFragmentManager().getFragments().get(0);
        options.getBinding().countText.performClick();
        settle(activity);
        // After the tap, index 0 holds the share fragment instead.
        SharePostFragment share = (SharePostFragment) movie.getChildFragmentManager().getFragments().get(0);
        assertEquals("The Quiet Harbor", share.getBinding().captionText.getText().toString());
        share.getBinding().actionButton.performClick();
        // The share action starts an activity whose EXTRA_INTENT holds the send intent. Its text
        // must end with the item id 101, and its stream must point at a file ending image.jpeg.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("101"));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.getPath().endsWith("image.jpeg"));

        // Opens the rating dialog directly, with the image URL fetched from the server.
        movie.onRatingDialogRequested(ApiClient.getAuthService().getMovie(101).blockingFirst().getImageUrl(), 0, "The Quiet Harbor");
        settle(activity);
        RatingDialog rating = (RatingDialog) movie.getChildFragmentManager().findFragmentByTag("rating_dialog");
        rating.getBinding().ratingBar.setRating(8);
        rating.getBinding().materialButton.performClick();
        settle(activity);
        // Setting 8 stars and confirming stores 8 as this account's score for movie 101.
        assertEquals(Integer.valueOf(8), ApiClient.getAuthService().getMovie(101).blockingFirst().getMyScore());
    }

    @Test
    public void anItemsFeedListsItsPostsAndReloadsOnAPostEvent() {
        MainActivity activity = main();
        activity.showFragment(app.post.PostListFragment.newInstance(101, 0));
        await(activity, "Quiet, slow and worth every minute.");
        ApiClient.getAuthService().addPost(json("{\"comment\": \"Calm and true.\", \"type\": 0, \"item_id\": 101}")).blockingFirst();
        // Posting a ResponsePost on the default EventBus is what makes the open feed reload and
        // show the post just added.
        EventBus.getDefault().post(new ResponsePost());
        await(activity, "Calm and true.");
    }

    @Test
    public void anItemsFeedShownAgainAfterAnotherScreenStillReloadsOnAPostEvent() {
        MainActivity activity = main();
        activity.showFragment(app.post.PostListFragment.newInstance(101, 0));
        await(activity, "Quiet, slow and worth every minute.");
        // A failing feed for item 999 is pushed on top, then popped, so the reload below checks a
        // feed that was hidden and shown again.
        activity.showFragment(app.post.PostListFragment.newInstance(999, 1));
        await(activity, "Retry");
        activity.onBackPressed();
        await(activity, "Quiet, slow and worth every minute.");
        ApiClient.getAuthService().addPost(json("{\"comment\": \"Calm and true.\", \"type\": 0, \"item_id\": 101}")).blockingFirst();
        EventBus.getDefault().post(new ResponsePost());
        await(activity, "Calm and true.");
    }

    @Test
    public void aFeedThatFailedToLoadShowsTheRetryFooter() {
        MainActivity activity = main();
        activity.showFragment(app.post.PostListFragment.newInstance(999, 1));
        await(activity, "Retry");
    }

    @Test
    public void aCommentIsEditedFromItsRowsMenu() {
        RafApi api = ApiClient.getAuthService();
        // The first post on movie 101 gets a comment from the default account before signing in as
        // the account that edits it.
        int postId = api.getComments("movie", 101, 1).blockingGet().getResults().get(0).getAction().getId();
        int commentId = api.addComment(json("{\"comment\": \"Seen it twice.\", \"post_id\": " + postId + "}")).blockingFirst().getAction().getId();
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        MainActivity activity = main();
        activity.showFragment(PostFragment.newInstance(postId, 0, false, false));
        ((ExpandableDetailBinding) DataBindingUtil.findBinding(await(activity, "Seen it twice."))).shareButton.performClick();
        pick(activity, activity.getString(R.string.reply));
        CommentDialogFragment editor = (CommentDialogFragment) shown(activity);
        first(editor.getView(), EditText.class).setText("Seen it three times.");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.saveComment));
        await(activity, "Seen it three times.");
        assertTrue(shown(activity) instanceof PostFragment);
        // Finds the edited comment by its id among the post's results, not by position.
        assertEquals("Seen it three times.", api.getPost(postId, 0, 1).blockingFirst().getResults().stream()
                .filter(p -> p.getAction().getId() == commentId).findFirst().get().getAction().getComment());
    }

    @Test
    public void theOwnPostsMenuOpensItInTheEditorAndTheEditIsSaved() {
        RafApi api = ApiClient.getAuthService();
        // The first post on profile 3, opened below and edited through its menu.
        int own = api.getProfile(3, 1).blockingFirst().getResults().get(0).getAction().getId();
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        MainActivity activity = main();
        activity.showFragment(PostFragment.newInstance(own, 0, false, false));
        settle(activity);
        ((ExpandableCardBinding) DataBindingUtil.findBinding(await(activity, "The engineer knew all along."))).actionButton.performClick();
        pick(activity, activity.getString(R.string.edit_post));
        // The edit option starts AddPostActivity, which is built from the recorded intent because
        // Robolectric does not launch it.
        AddPostActivity editor = Robolectric.buildActivity(AddPostActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle(editor);
        first(editor.getWindow().getDecorView(), EditText.class).setText("The engineer knew it all along.");
        editor.findViewById(ViewIds.actionPublish).performClick();
        settle(editor);
        assertTrue(editor.isFinishing());
        assertEquals("The engineer knew it all along.", api.getPost(own, 0, 1).blockingFirst().getResults().get(0).getAction().getComment());
    }
}
