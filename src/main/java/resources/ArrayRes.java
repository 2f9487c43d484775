/*
 * Static aliases for three array resource ids, read through this class.
 */
package resources;

import com.sylera.raf.R;

public abstract class ArrayRes {

    public static int genders = R.array.genders;
    public static int themeModes = R.array.theme_modes;
    public static int wishTypes = R.array.wish_types;
}
