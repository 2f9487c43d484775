/*
 * Receives the status code that FollowDataSource derives from a failed page load.
 */
package app.follow;

public interface ErrorListener {

   void onLoadError(int errorCode);
}
