package util;

import android.app.Activity;

public abstract class AppTransitions {

    /**
     * Runs the pending activity switch of the given activity without an animation.
     */
    public static void disableAnimations(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
