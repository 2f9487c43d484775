/*
 * Holds a single mutable static int taken from the app's generated id resources.
 */
package app.extras;

import com.sylera.raf.R;

public abstract class ResIds {
    public static int resId = R.id.material_motion_exit_graph_group_element;
}
