/*
 * Holds a single static resource identifier that any code can read or overwrite.
 */
package res;

public abstract class ResourceRef {
   public static int id = 2131886123;
}
