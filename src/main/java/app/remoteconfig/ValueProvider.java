/*
 * Single-method source of one int value.
 */
package app.remoteconfig;

public interface ValueProvider {
    int getValue();
}
