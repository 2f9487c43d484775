/*
 * Holds one public static int, resourceId, which any code may reassign.
 */
package app.resources;

public abstract class ResourceIds {
    public static int resourceId = 2131297263;
}
