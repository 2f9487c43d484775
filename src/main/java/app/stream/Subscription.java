/*
 * Handle a consumer uses to ask for n more values or to cancel.
 */
package app.stream;

public interface Subscription {
    void request(long n);
    void cancel();
}
