/*
 * Boots MainActivity with its providers and a signed-in server rule, opens each item screen
 * through showFragment or by tapping text, and checks what appears. settle runs after each step:
 * it idles the main looper and lays the window out at 1080 by 1920, so lists create their rows.
 * withText and find search the view tree for visible text or for a view type, and click taps the
 * nearest clickable ancestor of matching text. shown returns the fragment in the main container,
 * and sheet finds a child fragment such as a bottom sheet. Rotation is simulated with recreate on
 * a second host activity.
 */
package app.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordActivity;
import com.sylera.raf.ui.main.MainActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.cast.CastFragment;
import app.category.CategoryDetailFragment;
import app.category2.CategoryListFragment;
import app.databinding.CastItemBinding;
import app.databinding.MainBinding;
import app.databinding.PersonCardBinding;
import app.episodes.EpisodeListFragment;
import app.resources2.ViewIds;
import app.ui.explore.ExploreMoreFragment;
import book.BookFragment;
import com.sylera.raf.R;
import options.ItemOptionsFragment;
import season.SeasonFragment;
import series.SeriesFragment;
import app.databinding.TabPagerBinding;
import app.filter.SignedInServer;
import app.filter2.ItemFilterFragment;
import app.itemlist.ItemListFragment;
import app.orderby.ui.OrderByFragment;
import app.search.SearchFragment;
import movie.MovieFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The item screens as MainActivity shows them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * Rebuilt before each test, so no screen state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void openMain() {
        // Both providers are set up before MainActivity is built, Firebase's under the given
        // authority, so they exist when the activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.sylera.raf.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void settle() {
        // Three passes, because work queued by one layout, such as rows bound after data arrives,
        // is only laid out on the next pass. Each pass measures exactly 1080 by 1920 pixels.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    private static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    private static View withText(View view, String text) {
        // Only this view's own visibility is checked. A hidden ancestor is never descended into,
        // so a match is visible all the way from the root.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // The search is depth-first in child order, so the first matching view wins when the same
        // text appears twice.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the row or button that shows the text, as a finger would. */
    private void click(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // click settles on its own, so the next step sees the screen the tap opened.
        settle();
    }

    private Fragment shown() {
        // The fragment in the activity's container is the screen currently shown. Sheets are not
        // found here, because they are children of that screen.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private static <T extends Fragment> T sheet(Fragment host, Class<T> type) {
        // Takes the first child fragment of the type. Optional.get throws NoSuchElementException
        // if no such sheet was added.
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Unlike withText, this ignores visibility and returns the first instance found
        // depth-first, starting with the root itself.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static Item item(int id, int type) {
        // Only id and content_type are set, so every other field keeps Gson's default. The tests
        // pair type 0 with movies, 1 with series and 2 with books.
        return new Gson().fromJson("{\"id\":" + id + ",\"content_type\":" + type + "}", Item.class);
    }

    @Test
    public void aMovieShowsItsInfoCastAndImdbRating() {
        MovieFragment movie = MovieFragment.newInstance(item(101, 0));
        activity.showFragment(movie);
        settle();
        View view = movie.requireView();
        assertTrue(shows(view, "The Quiet Harbor") && shows(view, "Nora") && shows(view, "7.4/10"));
        // findBinding walks up from the matching view to its bound row, whose nameText holds the
        // other name of that cast entry.
        CastItemBinding nora = DataBindingUtil.findBinding(withText(view, "Nora"));
        assertEquals("Lena Hartwell", nora.nameText.getText().toString());
    }

    @Test
    public void theItemTabsCountTheItemsGivenAStatusInEachTab() {
        ItemTabsFragment tabs = ItemTabsFragment.newInstance();
        activity.showFragment(tabs);
        settle();
        // f0 is the tag that ViewPager2's FragmentStateAdapter gives the fragment for item id 0,
        // which is the movie tab.
        ItemListFragment movies = (ItemListFragment) tabs.getChildFragmentManager().findFragmentByTag("f0");
        Item first = item(102, 0);
        Item second = item(104, 0);
        first.setIsInRaf("will");
        second.setIsInRaf("ed");
        // Two movies get statuses. The second is then cleared and tapped, after which only the
        // first is counted, so the movie tab shows 1 and the series tab 0.
        movies.onItemStatusChanged(first, "will");
        movies.onItemStatusChanged(second, "ed");
        second.setIsInRaf(null);
        movies.onItemTapped(second);
        TabLayout bar = ((TabPagerBinding) tabs.getBinding()).tabs;
        assertEquals("Movies (1)", bar.getTabAt(0).getText().toString());
        assertEquals("SERIES (0)", bar.getTabAt(1).getText().toString());
    }

    @Test
    public void aSearchReachesOnlyTheSelectedTypeTab() {
        SearchFragment search = SearchFragment.newInstance();
        activity.showFragment(search);
        settle();
        // Passing true submits the query, as the keyboard's search key would.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery("harbor", true);
        settle();
        assertTrue(shows(search.requireView(), "The Quiet Harbor"));
        // ViewPager2's first child is its internal RecyclerView, and that view's second child is
        // the second tab's page. The list on that page must stay empty, because only the selected
        // tab runs the search.
        RecyclerView pages = (RecyclerView) ((ViewGroup) search.getBinding().viewPager).getChildAt(0);
        assertEquals(0, ((RecyclerView) find(pages.getChildAt(1), RecyclerView.class)).getAdapter().getItemCount());
    }

    @Test
    public void anOrderingChosenOnTheSheetGoesToTheListQuery() {
        HashMap<String, String> options = new HashMap<>();
        options.put("categories__id", "1");
        CategoryDetailFragment category = CategoryDetailFragment.newInstance(0, "Drama", options);
        activity.showFragment(category);
        settle();
        // The handler accepts a null view and opens OrderByFragment as a child of the category
        // screen.
        category.onOrderingClick(null);
        settle();
        OrderByFragment sheet = sheet(category, OrderByFragment.class);
        // The sheet's option rows carry their ordering key as the view tag.
        sheet.requireView().findViewWithTag("total_score").performClick();
        settle();
        // Choosing an option closes the sheet and relabels the ordering control. It also stores
        // the key with a leading minus in the options that createArgument hands to the list.
        assertTrue(!sheet.isAdded() && shows(category.requireView(), "Highest rated"));
        assertEquals("-total_score", ((app.filter.BaseViewModel) category.createArgument()).getOptions().get("ordering"));
    }

    @Test
    public void aCategoryChosenOnTheSheetFiltersTheList() {
        CategoryDetailFragment category = CategoryDetailFragment.newInstance(0, "Drama", new HashMap<>());
        activity.showFragment(category);
        settle();
        // The sheet's choice fills categories__id, which starts out empty, with the chosen
        // category's id, 2.
        click(category.requireView(), "Category");
        CategoryListFragment sheet = sheet(category, CategoryListFragment.class);
        click(sheet.requireView(), "Comedy");
        assertTrue(!sheet.isAdded() && shows(category.requireView(), "Comedy"));
        assertEquals("2", ((app.filter.BaseViewModel) category.createArgument()).getOptions().get("categories__id"));
    }

    @Test
    public void aCategorySheetRecreatedByARotationListsTheDefaultEntryOnce() {
        // A host that restores its fragments, as MainActivity's navigation starts over instead.
        ActivityController<ForgotPasswordActivity> host = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        // The sheet is shown under a tag so it can be found again in the restored fragment manager
        // after recreate.
        CategoryListFragment.newInstance(0, 1).show(host.get().getSupportFragmentManager(), "categories");
        settle();
        host.recreate();
        settle();
        RecyclerView rows = find(host.get().getSupportFragmentManager().findFragmentByTag("categories").requireView(), RecyclerView.class);
        // After the restore, the default row comes first and the first real category second, so
        // the default entry was not added a second time.
        assertEquals("All categories", ((TextView) find(rows.getChildAt(0), TextView.class)).getText().toString());
        assertEquals("Drama", ((TextView) find(rows.getChildAt(1), TextView.class)).getText().toString());
    }

    @Test
    public void theExploreTabListsItsSectionsAndASectionOpensItsMorePage() {
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.exploreTab);
        settle();
        click(activity.getWindow().getDecorView(), "Rainy day films");
        View more = ((ExploreMoreFragment) shown()).requireView();
        // The list lays out one row more than the two entries expected for this section.
        assertEquals(2, find(more, RecyclerView.class).getChildCount() - 1);
    }

    @Test
    public void aPersonInTheCastOpensTheirCreditsInTwoLists() {
        activity.showFragment(MovieFragment.newInstance(item(101, 0)));
        settle();
        // Tapping the cast name replaces the movie with the person's CastFragment.
        click(activity.getWindow().getDecorView(), "Nora");
        PersonCardBinding person = (PersonCardBinding) ((CastFragment) shown()).getBinding();
        assertTrue(shows(person.getRoot(), "Lena Hartwell"));
        // Each of the person's two lists holds one credit.
        assertEquals(1, person.tagsList.getAdapter().getItemCount());
        assertEquals(1, person.knownForList.getAdapter().getItemCount());
    }

    @Test
    public void aMovieShowsWhatItLoadedAgainOnReturnFromAScreenItOpened() {
        activity.showFragment(MovieFragment.newInstance(item(101, 0)));
        settle();
        click(activity.getWindow().getDecorView(), "Nora");
        // Back returns to the movie fragment, whose title and genre must show again without
        // another load being triggered by the test.
        activity.onBackPressed();
        settle();
        View view = shown().requireView();
        assertTrue(shows(view, "The Quiet Harbor") && shows(view, "Drama"));
    }

    @Test
    public void aMovieCompanyOpensItsListOnReturnFromAScreenItOpened() {
        activity.showFragment(MovieFragment.newInstance(item(101, 0)));
        settle();
        click(activity.getWindow().getDecorView(), "Nora");
        activity.onBackPressed();
        settle();
        // The company link is tapped only after the return, to check that links on the restored
        // movie screen still open their targets; this one opens ItemFilterFragment.
        click(shown().requireView(), "Lantern Pictures");
        assertTrue(shown() instanceof ItemFilterFragment);
    }

    @Test
    public void aSeriesMarkedWatchedOpensItsSeasonsAndASeasonItsEpisodes() {
        activity.showFragment(SeriesFragment.newInstance(item(201, 1)));
        settle();
        assertTrue(shows(shown().requireView(), "Cold Ledger"));
        // The shelf button opens ItemOptionsFragment as a child sheet, and choosing Watched moves
        // on to the series' SeasonFragment.
        click(shown().requireView(), "Add to shelf");
        click(sheet(shown(), ItemOptionsFragment.class).requireView(), "Watched");
        assertTrue(shown() instanceof SeasonFragment);
        click(shown().requireView(), "Season 1");
        assertTrue(shows(((EpisodeListFragment) shown()).requireView(), "Episode 1"));
    }

    @Test
    public void theSeasonsScreenRecreatedByARotationKeepsMarkAllEnabled() {
        ActivityController<ForgotPasswordActivity> host = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        // commitNow attaches the fragment synchronously, before the first settle.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, SeasonFragment.newInstance(201)).commitNow();
        // settle runs the main looper, which this host shares; its layout passes apply to
        // MainActivity's window.
        settle();
        host.recreate();
        settle();
        // Menu item id 1 must still be enabled after recreate restores the fragment.
        assertTrue(find(host.get().getWindow().getDecorView(), Toolbar.class).getMenu().findItem(1).isEnabled());
    }

    @Test
    public void aBookShowsItsInfo() {
        activity.showFragment(BookFragment.newInstance(item(301, 2)));
        settle();
        // The book screen shows its title and an author line with the By: prefix.
        assertTrue(shows(shown().requireView(), "The Salt Archive") && shows(shown().requireView(), "By: Ines Morrow"));
    }
}
