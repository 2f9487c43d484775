/*
 * Supplies an object on demand; SingletonProvider wraps a Provider to cache its first result.
 */
package app.update;

public interface Provider {
   Object get();
}
