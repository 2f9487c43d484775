/*
 * Lists five load outcomes with no fields or methods of their own.
 */
package app.resources2;

public enum LoadState {
  
	LOADING, SUCCESS, ERROR, NO_DATA, DELETED;	
	
}
