package goal.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import addraf.AddRafDialog;

import app.core.AppGraph;
import app.databinding.AbstractRowBinding;
import app.databinding.ButtonIconBinding;
import app.databinding.ChartsBinding;
import app.databinding.EditorBaseBinding;
import app.databinding.GoalEditBinding;
import app.databinding.ImageCardBinding2;
import app.databinding.MainBinding;
import app.filter.SignedInServer;
import app.goal.ui.GoalBottomSheetFragment;
import app.network.ApiClient;
import app.notes.NoteEditorFragment;
import app.notes.NoteListFragment;
import app.popups.SingleActionDialog;
import app.raf.RafTabsFragment;
import app.resources2.ViewIds;
import app.stats.StatsFragment;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BindingBottomSheetFragment;
import app.ui.base.ViewModelBottomSheetFragment;

import billing.SupportUsFragment;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.sylera.raf.data.model.ResponseStat;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import movie.MovieFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goal, note and stats screens as the app opens them (drawer, item detail, profile), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalScreensTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    private MainActivity activity;

    @Before
    public void openMain() {
        // Firebase and Picasso are initialised through these content providers, which the test
        // sets up by hand before MainActivity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.sylera.raf.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Pending fragment transactions run on the main looper, so idling first makes the lookup
        // see the fragment just shown.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /** The dialog on top of a fragment manager. */
    private static <T extends Fragment> T top(FragmentManager manager, Class<T> type) {
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = manager.getFragments();
        // Assumes the dialog just opened is the last fragment the manager holds; if anything else
        // was added after it, the cast throws ClassCastException.
        return type.cast(fragments.get(fragments.size() - 1));
    }

    private static List<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring, which is why "/12" and " posts"
        // find labels that carry numbers around them. The content-description flag also finds icon
        // buttons that have no text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    private static void click(View root, String text) {
        // Only the first match is clicked, and IndexOutOfBoundsException is thrown when nothing
        // matches.
        find(root, text).get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void layOut() throws InterruptedException {
        // The short sleep gives the background list diffing time to finish before idling delivers
        // its result to the main thread.
        Thread.sleep(40);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // A RecyclerView creates and binds rows only during layout, so without this pass find()
        // would see no goal rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theDrawerOpensTheYearsGoalsWhoseSheetSetsOneThatReopensToEditAndLeadsToTheRafs() throws InterruptedException {
        // ada finished nothing this year, so her goal's row offers the rafs instead of items.
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
        ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction(ViewIds.navGoals, 0);
        GoalsFragment goals = (GoalsFragment) shown();
        // The bottom sheet this click opens is the newest child of the goals fragment's manager.
        click(goals.requireView(), "Add a goal");
        GoalBottomSheetFragment sheet = top(goals.getChildFragmentManager(), GoalBottomSheetFragment.class);
        GoalEditBinding form = (GoalEditBinding) ((ViewModelBottomSheetFragment) sheet).getBinding();
        // The three inputs get 12, 3 and 6; only 12 and 6 are looked for in the list afterwards.
        form.amountInput.setText("12");
        form.noteInput.setText("3");
        form.nameInput.setText("6");
        // A new goal's button reads "Create goal"; once the sheet reopens for editing it reads
        // "Save goal".
        assertEquals("Create goal", form.submitButton.getText().toString());
        form.submitButton.performClick();
        View list = goals.requireView();
        // The paged list is diffed off the main thread.
        for (long end = System.nanoTime() + 20_000_000_000L; find(list, "/12").size() < 2 && System.nanoTime() < end; ) layOut();
        // The loop above polls layOut for at most 20 s (20_000_000_000 ns) until "/12" appears
        // twice. Both totals must then show twice each.
        assertTrue(find(list, "/12").size() == 2 && find(list, "/6").size() == 2);

        click(list, "Edit");
        GoalEditBinding edit = (GoalEditBinding) ((ViewModelBottomSheetFragment) top(goals.getChildFragmentManager(),
                GoalBottomSheetFragment.class)).getBinding();
        // Edit reopens the same sheet filled with the saved goal, so the 12 entered earlier comes
        // back.
        assertEquals("12", edit.amountInput.getText().toString());
        assertEquals("Save goal", edit.submitButton.getText().toString());

        // The first row's card belongs to a goal with nothing finished, so clicking it opens
        // AddRafDialog rather than an item list.
        ViewGroup items = list.findViewById(com.sylera.raf.R.id.recycler);
        ((ImageCardBinding2) DataBindingUtil.getBinding(items.getChildAt(0))).cardView.performClick();
        ShadowLooper.idleMainLooper();
        AddRafDialog tutorial = top(goals.getChildFragmentManager(), AddRafDialog.class);
        ((ButtonIconBinding) ((BindingBottomSheetFragment) tutorial).getBinding()).iconButton.performClick();
        // The dialog's icon button swaps the main container to the rafs tabs.
        assertTrue(shown() instanceof RafTabsFragment);
    }

    @Test
    public void anUnpaidUsersNoteSheetListsNoNotesAndItsAddButtonLeadsToSupportUs() {
        // Item 101 with content_type 0 is shown as a movie detail screen; the signed-in user here
        // has not paid.
        activity.showFragment(MovieFragment.newInstance(new Gson().fromJson("{\"id\":101,\"content_type\":0}", Item.class)));
        MovieFragment movie = (MovieFragment) shown();
        click(movie.requireView(), "Notes");
        NoteListFragment notes = top(movie.getChildFragmentManager(), NoteListFragment.class);
        // An unpaid user's note sheet shows exactly one empty-state label.
        assertEquals(1, find(notes.requireView(), "No notes yet").size());
        click(notes.requireView(), "Add a note");
        // Adding a note as an unpaid user opens a single-action dialog instead of the editor, and
        // its action leads to SupportUsFragment.
        SingleActionDialog confirm = top(movie.getChildFragmentManager(), SingleActionDialog.class);
        ((AbstractRowBinding) ((BindingBottomSheetFragment) confirm).getBinding()).contentView.actionButton.performClick();
        assertTrue(shown() instanceof SupportUsFragment);
    }

    @Test
    public void theEditorRefusesAnEmptyNoteThenAddsOneAndEditsIt() {
        activity.showFragment(MovieFragment.newInstance(new Gson().fromJson("{\"id\":101,\"content_type\":0}", Item.class)));
        MovieFragment movie = (MovieFragment) shown();
        // The detail screen passes the item's premium flag; the test sets it as a paid user's.
        movie.onAddToListToggled(movie.requireView(), true);
        // Toggling with true, as the comment above says, opens the note list as it opens for a
        // paid user.
        NoteListFragment notes = top(movie.getChildFragmentManager(), NoteListFragment.class);
        click(notes.requireView(), "Add a note");
        NoteEditorFragment editor = top(movie.getChildFragmentManager(), NoteEditorFragment.class);
        EditorBaseBinding form = (EditorBaseBinding) ((BaseDialogFragment) editor).getBinding();
        // Text made only of spaces counts as empty: a toast is shown and the editor stays open.
        form.inputField.setText("  ");
        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The note is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isAdded());

        form.inputField.setText("Watch the ending again");
        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        // A valid note closes the editor and appears exactly once in the list.
        assertFalse(editor.isAdded());
        assertEquals(1, find(notes.requireView(), "Watch the ending again").size());

        // Edit reopens the editor filled with the note's current text.
        find(notes.requireView(), "Edit").get(0).performClick();
        editor = top(movie.getChildFragmentManager(), NoteEditorFragment.class);
        form = (EditorBaseBinding) ((BaseDialogFragment) editor).getBinding();
        assertEquals("Watch the ending again", form.inputField.getText().toString());
        form.inputField.setText("Watch it twice");
        form.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, find(notes.requireView(), "Watch it twice").size());
        // The edited text replaces the old note instead of adding a second one.
        assertEquals(0, find(notes.requireView(), "Watch the ending again").size());
    }

    @Test
    public void theProfilesPostCountOpensTheStatsOfWhatTheUserFinished() {
        // Signs in as cem through the user service and stores the returned auth, so the profile
        // tab shows cem's data.
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        ((MainBinding) activity.getBinding()).bottomNavigation.setSelectedItemId(com.sylera.raf.R.id.profileTab);
        ShadowLooper.idleMainLooper();
        // The leading space limits the match to the post-count label on the profile, which opens
        // the stats screen.
        click(shown().requireView(), " posts");
        StatsFragment stats = (StatsFragment) shown();
        ChartsBinding charts = (ChartsBinding) stats.getBinding();
        // cem scored 6 and 9: two ratings, 7.5 on average, the first of the most given scores.
        assertEquals("[7.5, 2, 6.0]", List.of(charts.titleText.getText(), charts.averageText.getText(),
                charts.totalText.getText()).toString());
        // One row each for cem's category and country, in the first and second tables.
        assertEquals(1, find(charts.primaryTable, "Science fiction").size());
        assertEquals(1, find(charts.secondaryTable, "United Kingdom").size());
    }

    @Test
    public void theStatsTablesListMoreCategoriesAndCountriesThanThePaletteHasColors() {
        AppGraph.getInstance().saveAuth(ApiClient.getUserService().login("cem", "cem-pass-3", null).blockingFirst());
        // The stats screen is shown directly, and its tables are then filled by hand instead of
        // from the server.
        activity.showFragment(StatsFragment.newInstance(0, 3));
        StatsFragment stats = (StatsFragment) shown();
        Gson gson = new Gson();
        // Six categories with counts 6 down to 1, more entries than the palette has colours
        // according to the test's name.
        stats.showCategories(List.of(gson.fromJson("[{\"categories__name\": \"Comedy\", \"count\": 6}, {\"categories__name\": \"Horror\", \"count\": 5},"
                + " {\"categories__name\": \"Western\", \"count\": 4}, {\"categories__name\": \"Musical\", \"count\": 3},"
                + " {\"categories__name\": \"Thriller\", \"count\": 2}, {\"categories__name\": \"Romance\", \"count\": 1}]", ResponseStat.StatCategory[].class)));
        stats.showCountries(List.of(gson.fromJson("[{\"countries__code\": \"DE\", \"count\": 6}, {\"countries__code\": \"FR\", \"count\": 5},"
                + " {\"countries__code\": \"IT\", \"count\": 4}, {\"countries__code\": \"ES\", \"count\": 3},"
                + " {\"countries__code\": \"JP\", \"count\": 2}, {\"countries__code\": \"US\", \"count\": 1}]", ResponseStat.StatCountry[].class)));
        ChartsBinding charts = (ChartsBinding) stats.getBinding();
        // The sixth entries still get a row in each table.
        assertEquals(1, find(charts.primaryTable, "Romance").size());
        // The country code "US" is shown as "United States", so the table turns codes into country
        // names.
        assertEquals(1, find(charts.secondaryTable, "United States").size());
    }
}
