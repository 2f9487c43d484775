/*
 * A callback pair that the controller's pin request uses to report success or failure to its
 * owner.
 */
package app.feed.post;

public interface PinStateListener {
    void onPinSuccess();

    void onPinError();
}
