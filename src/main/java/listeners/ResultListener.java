package listeners;

/**
 * Marks a party that hears of a step's result; CombinedCallback is one.
 */
public interface ResultListener {
}
