package app.core2;

/**
 * Marks the parts of a combined step (Combiner, ValueProvider) that callers hold on to.
 */
public interface Handle {
}
