/*
 * Holds one resource id in a public, non-final static field.
 */
package resources2;

public abstract class ResourceIds {
    public static int resourceId = 2131230878;

    private ResourceIds() {
    }
}
