package goal.ui;

import android.app.Application;
import android.view.View;

import androidx.paging.PagingSource;

import app.filter.SignedInServer;
import app.goal.ui.GoalBottomSheetFragment;
import app.goal.ui.GoalViewModel;

import com.sylera.raf.data.model.Goal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoalsTest {

    @Rule
    public final SignedInServer backend = new SignedInServer("ada", "ada-pass-1");

    // Owners are held weakly by the view models, so the tests hold them here.
    private GoalBottomSheetFragment.Listener sheetOwner;
    /**
     * A one-element array lets the anonymous listener store the last error code; 0 means no error
     * has been reported.
     */
    private final int[] failure = {0};
    private final GoalActionListener screen = new GoalActionListener() {
        @Override
        public void onGoalClicked(View v, Goal item, boolean selected) {
        }

        @Override
        public void onLoadError(int err) {
            failure[0] = err;
        }
    };

    private static List<Goal> page(GoalsViewModel goals) {
        // The cast assumes a successful Page; an Error result would throw ClassCastException here.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) SignedInServer.load(
                new GoalPageUseCase(goals.getDispatcher(), goals.getYear(), goals));
        SignedInServer.idle();
        return page.getData();
    }

    @Test
    public void aGoalMadeAndEditedInTheSheetPagesWithWhatWasFinishedThatYear() {
        GoalsViewModel goals = new GoalsViewModel(2024);
        // The method reference fits the sheet listener's three parameters (goal, body, selected),
        // the same shape as the lambda in the next test.
        sheetOwner = goals::updateGoalStatus;
        GoalViewModel sheet = new GoalViewModel(new Goal(2024), true);
        sheet.setOwner(sheetOwner);
        sheet.getMovieTotal().set("12");
        sheet.getSerieTotal().set("3");
        sheet.getBookTotal().set("6");
        // canSave is recomputed from the three totals here; saveGoal follows only after this call.
        sheet.updateCanSave();
        sheet.saveGoal(new Goal(2024));
        SignedInServer.idle();
        // Loading is false once idle() has let the save finish.
        assertEquals(false, goals.getLoadingState().getValue());

        // The page pairs the saved totals with what ada finished in 2024: 1 movie, 1 book and 0
        // series.
        Goal goal = page(goals).get(0);
        assertEquals(12, (int) goal.getTotalMovie());
        assertEquals(1, (int) goal.getMovieCount());
        assertEquals(1, (int) goal.getBookCount());
        assertEquals(0, (int) goal.getSerieCount());
        // The last goal update carries the goal just saved, with its book total of 6.
        assertEquals(6, (int) ((Goal) goals.getGoalUpdates().getValue()).getTotalBook());

        // Passing false opens the sheet for an existing goal and fills its fields from it, so the
        // series total reads "3".
        GoalViewModel edit = new GoalViewModel(goal, false);
        edit.setOwner(sheetOwner);
        assertEquals("3", edit.getSerieTotal().get());
        edit.getMovieTotal().set("20");
        edit.updateCanSave();
        edit.saveGoal(goal);
        SignedInServer.idle();
        assertEquals(20, (int) page(goals).get(0).getTotalMovie());
        // A total of 20 and still one goal on the page show that the edit updated the goal rather
        // than adding another.
        assertEquals(1, page(goals).size());
    }

    @Test
    public void aTotalLeftEmptyOrNotANumberOffersNoSave() {
        GoalViewModel sheet = new GoalViewModel(new Goal(2024), true);
        // Any save that reaches the owner fails the test, so the saveGoal call with invalid totals
        // must send nothing.
        sheetOwner = (goal, body, selected) -> {
            throw new AssertionError("sent");
        };
        sheet.setOwner(sheetOwner);
        assertFalse(sheet.getCanSave().get());
        sheet.getMovieTotal().set("12");
        // A blank " " and the non-number "six" each keep canSave false, even though the movie
        // total is valid.
        sheet.getSerieTotal().set(" ");
        sheet.getBookTotal().set("six");
        sheet.updateCanSave();
        assertFalse(sheet.getCanSave().get());
        sheet.saveGoal(new Goal(2024));
        // "0" counts as a valid total, so 12, 0 and 6 make the goal savable.
        sheet.getSerieTotal().set("0");
        sheet.getBookTotal().set("6");
        sheet.updateCanSave();
        assertTrue(sheet.getCanSave().get());
    }

    @Test
    public void aYearWithoutGoalsSendsNoSummaryAndAFailedLoadReachesTheOwner() {
        GoalsViewModel goals = new GoalsViewModel(2023);
        goals.setOwner(screen);
        // For 2023 ada has no goals: the page is empty and no goal update is published.
        assertTrue(page(goals).isEmpty());
        assertNull(goals.getGoalUpdates().getValue());

        // Storing a wrong password makes the next load fail; the result is a LoadResult.Error, and
        // the owner receives 401.
        app.core.AppGraph.getInstance().saveCredentials("ada", "wrong-pass");
        Object result = SignedInServer.load(new GoalPageUseCase(goals.getDispatcher(), 2023, goals));
        assertTrue(result instanceof PagingSource.LoadResult.Error);
        assertEquals(401, failure[0]);
    }
}
