package app.core2;

/**
 * Marks a party that a combined step calls back; CombinedCallback is also a ResultListener.
 */
public interface Callback {
}
