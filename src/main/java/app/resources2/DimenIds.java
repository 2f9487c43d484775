/*
 * Holds one resource id as a mutable static int literal.
 */
package app.resources2;

public abstract class DimenIds {
	
	public static int dimenId = 2132082693;
	
	
}
