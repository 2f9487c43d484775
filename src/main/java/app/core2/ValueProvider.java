/*
 * A handle that also serves as a javax.inject Provider of its value.
 */
package app.core2;

import javax.inject.Provider;

public interface ValueProvider extends Handle , Provider {

    Object get();
}
