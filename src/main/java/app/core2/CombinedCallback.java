/*
 * Joins Callback and ResultListener into a single type that one object can implement.
 */
package app.core2;

import listeners.ResultListener;

public interface CombinedCallback extends Callback, ResultListener {
}
