/*
 * Callbacks for a goal tap with its selection flag, and for a load error code.
 */
package goal.ui;

import android.view.View;

import com.sylera.raf.data.model.Goal;

interface GoalActionListener {
    void onGoalClicked(View v, Goal item, boolean selected);

    void onLoadError(int err);
}
