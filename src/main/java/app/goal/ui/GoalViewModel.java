/*
 * Form state for the goal sheet. The three totals are bound as text, and updateCanSave turns them
 * into the canSave flag. saveGoal runs only while that flag is set: it builds the request body and
 * passes it, with the create flag, to the owner, which must be a GoalBottomSheetFragment.Listener.
 */
package app.goal.ui;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Goal;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the movie, serie and book totals typed into the goal sheet. Saving is offered only while
 * each total is a whole number; saveGoal hands the totals to the owner as a JSON body.
 */
public class GoalViewModel extends BaseViewModel {

    private final ObservableField<String> movieTotal = new ObservableField<>();
    private final ObservableField<String> serieTotal = new ObservableField<>();
    private final ObservableField<String> bookTotal = new ObservableField<>();
    private final ObservableBoolean isCreate = new ObservableBoolean();
    private final ObservableBoolean canSave = new ObservableBoolean();

    public GoalViewModel(Goal goal, boolean create) {
        isCreate.set(create);
        // A goal being edited starts from its totals; a new one starts empty.
        if (!create && goal != null) {
            movieTotal.set(toText(goal.getTotalMovie()));
            serieTotal.set(toText(goal.getTotalSerie()));
            bookTotal.set(toText(goal.getTotalBook()));
        }
        // Run once here so an edited goal with complete totals can be saved at once; later edits
        // need updateCanSave called again, as nothing in this class refreshes canSave.
        updateCanSave();
    }

    private static String toText(Integer total) {
        return total == null ? null : String.valueOf(total);
    }

    private static boolean isCount(String text) {
        // A total is one to six digits after trimming: " 12 " passes, while "-3", "1.5" and
        // "1234567" fail. Six digits at most keeps parseInt below the int limit.
        return text != null && text.trim().matches("\\d{1,6}");
    }

    public void updateCanSave() {
        canSave.set(isCount(movieTotal.get()) && isCount(serieTotal.get()) && isCount(bookTotal.get()));
    }

    public void saveGoal(Goal goal) {
        // Nothing is sent while any total fails isCount.
        if (!canSave.get()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("total_movie", Integer.parseInt(movieTotal.get().trim()));
            payload.put("total_serie", Integer.parseInt(serieTotal.get().trim()));
            payload.put("total_book", Integer.parseInt(bookTotal.get().trim()));
            // id and month are sent only when the goal has them, so for a goal without them the
            // body holds just the three totals.
            if (goal.getId() != null) {
                payload.put("id", goal.getId());
            }
            if (goal.getMonth() != null) {
                payload.put("month", goal.getMonth());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The third argument is the create flag, which the listener receives as its selected
        // parameter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
        ((GoalBottomSheetFragment.Listener) getOwner()).updateGoalStatus(goal, body, isCreate.get());
    }

    public ObservableField<String> getMovieTotal() {
        return movieTotal;
    }

    public ObservableField<String> getSerieTotal() {
        return serieTotal;
    }

    public ObservableField<String> getBookTotal() {
        return bookTotal;
    }

    public ObservableBoolean getIsCreate() {
        return isCreate;
    }

    public ObservableBoolean getCanSave() {
        return canSave;
    }
}
