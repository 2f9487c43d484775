package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import resources.AnimatorRes;

/**
 * Helper class that plays an animator resource on a view.
 */
public abstract class LoadingAnimations {

    /**
     * The only Starter instance, since its constructor is private.
     */
    public static final Starter starter = new Starter();

    /**
     * Create and start the animation on the given view.
     *
     * @param view the animation's target view
     */
    public static final void start(View view) {
        starter.startAnimation(view);
    }

    /**
     * Class that creates and starts the animation.
     */
    public static final class Starter {

        private Starter() {
        }

        /**
         * Inflates a fresh animator on every call, so repeated calls on one view each run their
         * own animator instead of restarting a shared one.
         */
        public final void startAnimation(View view) {
            int animatorSetId = AnimatorRes.starter;
            Animator loadingAnimator = AnimatorInflater.loadAnimator(view.getContext(), animatorSetId);
            loadingAnimator.setTarget(view);
            loadingAnimator.start();
        }
    }
}
