/*
 * Thin wrapper over an access-ordered LinkedHashMap that rejects null keys and values before
 * touching the map.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Set;

public final class LruCache {
   private final LinkedHashMap map;

   public LruCache(int initialCapacity, float loadFactor) {
      // Access order, so iteration runs from least to most recently used.
      this.map = new LinkedHashMap(initialCapacity, loadFactor, true);
   }

   public final Object get(Object key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // A hit moves the key to the end, which counts as a change to the map. Calling get while
      // iterating entries() can therefore fail with ConcurrentModificationException.
      return this.map.get(key);
   }

   public final Set entries() {
      Set entries = this.map.entrySet();
      Intrinsics.checkNotNullExpressionValue(entries, "map.entries");
      return entries;
   }

   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   public final Object put(Object key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      // Returns the previous value or null; replacing a key also moves it to the end.
      return this.map.put(key, value);
   }

   public final Object remove(Object key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.map.remove(key);
   }
}
