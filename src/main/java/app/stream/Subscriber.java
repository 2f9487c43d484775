/*
 * Callbacks a stream consumer receives: its subscription, each value, and completion or an error.
 */
package app.stream;

public interface Subscriber {
    void onNext(Object value);
    void onSubscribe(Subscription subscription);
    void onComplete();
    void onError(Throwable t);
}
