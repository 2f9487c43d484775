/*
 * Holds one public static, non-final int id, which any code can reassign.
 */
package resources;

public abstract class IntegerResources {
    public static int layoutId = 2130969015;
}
