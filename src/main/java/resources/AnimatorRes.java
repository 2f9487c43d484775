/*
 * Gives the click-pop animator resource id a shorter static name.
 */
package resources;

import com.sylera.raf.R;

public abstract class AnimatorRes {

    public static int starter = R.animator.click_pop;
}
