/*
 * Builds MainActivity after logging in and drives the drawer, the raf tab pager, a movie's rafs
 * sheet and the wish screens, finding views by their exact visible text or by view type. soon
 * polls with layout for up to 20 seconds and returns false on timeout, so each wait sits inside
 * assertTrue. Within a test, data created on the server persists: a raf made in the sheet later
 * appears in the drawer's tabs. The activity field is shared by shown and drawer.
 */
package app.raf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.AppGraph;
import app.databinding.FilterFormBinding;
import app.databinding.ImageCardBinding;
import app.databinding.MainBinding;
import app.databinding.PremiumBindingBase;
import app.databinding.TabPagerBinding3;
import app.edit.EditRafFragment;
import app.filter.SignedInServer;
import app.network.ApiClient;
import app.norvevik.NorveVikFragment;
import app.norvevik.RafAddSheet;
import app.resources2.ViewIds;
import app.ui.raf.RafMoreFragment;
import app.wish.WishFragment;
import app.wish2.WishListFragment;

import com.google.gson.Gson;
import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import movie.MovieFragment;
import start.StartCommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The raf and wish screens as MainActivity opens them, signed in as ada, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RafScreensTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    private MainActivity activity;

    @Before
    public void openMain() throws Exception {
        // The Auth and the credentials are saved before createProviders and before the activity is
        // built, so MainActivity starts signed in.
        Auth auth = ApiClient.getUserService().login("ada", "ada-pass-1", null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
        StartCommand.createProviders();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the answers and paging arrive and lays the window out until the condition holds. */
    private boolean soon(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20_000_000_000 ns, that is 20 seconds from now. Each round idles the
        // looper and lays the window out at 1080×1920 before testing the condition, then pauses 20
        // ms.
        for (long end = System.nanoTime() + 20_000_000_000L; System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, and null yields null, so a fragment
        // without a view yet simply matches nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly, unlike a substring search.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match depth-first, the view itself included; visibility is not checked
        // here.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private Fragment drawer(int id) {
        ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
        return shown();
    }

    @Test
    public void theDrawerOpensTheUsersRafsInThreeTabsAndARafOpensItsItems() throws Exception {
        RafTabsFragment tabs = (RafTabsFragment) drawer(ViewIds.navShelves);
        TabPagerBinding3 binding = (TabPagerBinding3) tabs.getBinding();
        assertEquals("MOVIES", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("BOOKS", binding.tabLayout.getTabAt(2).getText().toString());
        assertTrue(soon(() -> find(tabs.getView(), "Rainy day films") != null));

        binding.tabLayout.getTabAt(2).select();
        // The tag "f2" picks the third tab's page from the tabs fragment's child fragment manager,
        // which exists only after that page has been created.
        assertTrue(soon(() -> tabs.getChildFragmentManager().findFragmentByTag("f2") != null
                && find(tabs.getChildFragmentManager().findFragmentByTag("f2").getView(), "In progress") != null));
        // The books tab does not list the movie raf shown on the first tab.
        assertTrue(find(tabs.getChildFragmentManager().findFragmentByTag("f2").getView(), "Rainy day films") == null);

        binding.tabLayout.getTabAt(0).select();
        assertTrue(soon(() -> binding.viewPager.getCurrentItem() == 0 && find(tabs.getView(), "Rainy day films") != null));
        ((View) find(tabs.getView(), "Rainy day films").getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        RafMoreFragment more = (RafMoreFragment) shown();
        // Rainy day films holds two movies: the more page lists two item cards below its header.
        assertTrue(soon(() -> more.getView() != null && find(more.getView(), RecyclerView.class).getChildCount() == 3));
    }

    @Test
    public void aRafListThatFailsToLoadShowsTheRetryRow() throws Exception {
        // Raf id 9999 makes the list load fail, so the retry row replaces the list.
        activity.showFragment(RafTabsFragment.newInstance(9999, 0, null));
        assertTrue(soon(() -> find(shown().getView(), "Retry") != null));
    }

    @Test
    public void theShelvesOfAMovieInNoRafOpenItsRafsInASheetWhereOneIsMadeWithItRenamedAndOpened() throws Exception {
        // Parses an Item with id 102 and content_type 0 from JSON, as MovieFragment's argument.
        MovieFragment movie = MovieFragment.newInstance(new Gson().fromJson("{\"id\":102,\"content_type\":0}", Item.class));
        activity.showFragment(movie);
        assertTrue(soon(() -> find(movie.getView(), "Two rival origami masters share one small shop.") != null));
        // The rafs menu item puts a RafAddSheet as the movie fragment's first child fragment, and
        // the sheet holds the raf list as its own first child.
        shadowOf(activity).clickMenuItem(ViewIds.rafsItem);
        ShadowLooper.idleMainLooper();
        RafAddSheet sheet = (RafAddSheet) movie.getChildFragmentManager().getFragments().get(0);
        assertEquals("Kami no Tsuki", ((ImageCardBinding) sheet.getBinding()).titleView.getText().toString());
        NorveVikFragment rafs = (NorveVikFragment) sheet.getChildFragmentManager().getFragments().get(0);
        assertTrue(soon(() -> find(rafs.getView(), "Rainy day films") != null));

        // Add opens EditRafFragment as the first child of the raf list fragment.
        find(rafs.getView(), "Add").performClick();
        ShadowLooper.idleMainLooper();
        PremiumBindingBase form = (PremiumBindingBase) ((EditRafFragment) rafs.getChildFragmentManager().getFragments().get(0)).getBinding();
        // A title of only spaces leaves Save disabled, so whitespace does not count as a title.
        form.titleEdit.setText("   ");
        assertFalse(find(form.getRoot(), "Save").isEnabled());
        form.titleEdit.setText("Night shift");
        find(form.getRoot(), "Save").performClick();
        // The new raf is made with this movie in it, so its row reads "1 item".
        assertTrue(soon(() -> find(rafs.getView(), "Night shift") != null && find(rafs.getView(), "1 item") != null));

        // Option 1 opens the same edit form for renaming.
        rowOption(rafs, "Night shift", 1);
        PremiumBindingBase rename = (PremiumBindingBase) ((EditRafFragment) rafs.getChildFragmentManager().getFragments().get(0)).getBinding();
        rename.titleEdit.setText("Night owls");
        find(rename.getRoot(), "Save").performClick();
        assertTrue(soon(() -> find(rafs.getView(), "Night owls") != null));

        // Opening the raf shows its page and closes the sheet.
        rowOption(rafs, "Night owls", 0);
        RafMoreFragment more = (RafMoreFragment) shown();
        assertFalse(sheet.isAdded());
        // The raf's page lists its one item card below its header.
        assertTrue(soon(() -> more.getView() != null && find(more.getView(), RecyclerView.class).getChildCount() == 2));
        // The renamed raf is listed on the drawer's shelves, showing the change reached the
        // server.
        RafTabsFragment tabs = (RafTabsFragment) drawer(ViewIds.navShelves);
        assertTrue(soon(() -> find(tabs.getView(), "Night owls") != null));
    }

    @Test
    public void aRafDeletedFromTheSheetIsTheRowThatLeavesIt() throws Exception {
        // Creates a second raf through the API before the movie opens, so the sheet lists two
        // rows.
        ApiClient.getAuthService().createRaf(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\": \"Night shift\", \"raf_type\": 0}")).blockingFirst();
        MovieFragment movie = MovieFragment.newInstance(new Gson().fromJson("{\"id\":102,\"content_type\":0}", Item.class));
        activity.showFragment(movie);
        assertTrue(soon(() -> find(movie.getView(), "Two rival origami masters share one small shop.") != null));
        shadowOf(activity).clickMenuItem(ViewIds.rafsItem);
        ShadowLooper.idleMainLooper();
        RafAddSheet sheet = (RafAddSheet) movie.getChildFragmentManager().getFragments().get(0);
        NorveVikFragment rafs = (NorveVikFragment) sheet.getChildFragmentManager().getFragments().get(0);
        assertTrue(soon(() -> find(rafs.getView(), "Rainy day films") != null && find(rafs.getView(), "Night shift") != null));

        // Option 2 asks for confirmation, and the dialog's positive button deletes.
        rowOption(rafs, "Rainy day films", 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(soon(() -> find(rafs.getView(), "Rainy day films") == null));
        // Only the deleted row leaves; the other raf's row stays.
        assertTrue(find(rafs.getView(), "Night shift") != null);
    }

    /** Picks an entry of a raf row's options menu (0 open, 1 edit, 2 delete). */
    private void rowOption(NorveVikFragment rafs, String title, int which) {
        // The row's options button is the first ImageButton under the title's parent.
        find((View) find(rafs.getView(), title).getParent(), ImageButton.class).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aWishSentFromTheDrawerIsOnTheWishListAndPullingRefreshesIt() throws Exception {
        WishFragment wish = (WishFragment) drawer(ViewIds.navMissingContent);
        FilterFormBinding form = (FilterFormBinding) wish.getBinding();
        // Spinner position 1 and a title fill the wish form; the idle lets the form react before
        // apply.
        form.spinner.setSelection(1);
        form.layout1.getEditText().setText("Lost Film");
        ShadowLooper.idleMainLooper();
        form.applyButton.performClick();
        // The field is emptied once the wish has been sent.
        assertTrue(soon(() -> form.layout1.getEditText().getText().length() == 0));

        WishListFragment list = (WishListFragment) drawer(ViewIds.navWishList);
        assertTrue(soon(() -> find(list.getView(), "Lost Film") != null && find(list.getView(), "Waiting") != null));

        // A second wish is added through the API, so only a refresh can show it.
        ApiClient.getAuthService().addWish(RequestBody.create(MediaType.parse("application/json"),
                "{\"name\": \"Quiet Pages\", \"type\": \"B\"}")).blockingFirst();
        SwipeRefreshLayout pull = find(list.getView(), SwipeRefreshLayout.class);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh as a pull
        // gesture would; this depends on the library's private field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(soon(() -> find(list.getView(), "Quiet Pages") != null));
    }
}
