/*
 * Holds one public static, non-final int id, which any code can reassign.
 */
package resources;

public abstract class DimenResources {
	public static int dimenId = 2131165285;
}
