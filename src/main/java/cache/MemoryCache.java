/*
 * Keeps cache nodes in a hash map and serves them to the inherited cache through findNode.
 * getOrPut returns a found node's value, or stores a new node from createNode and returns null.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache extends AbstractCache {
   private final HashMap entries;

   public MemoryCache() {
      this.entries = new HashMap();
   }

   public boolean contains(Object key) {
      return this.entries.containsKey(key);
   }

   @Override
   protected CacheNode findNode(Object key) {
      return (CacheNode)this.entries.get(key);
   }

   @Override
   public Object getOrPut(Object key, Object value) {
      CacheNode node = this.findNode(key);
      if (node != null) {
         return node.value;
      } else {
         this.entries.put(key, this.createNode(key, value));
         return null;
      }
   }

   @Override
   public Object removeKey(Object key) {
      // The superclass runs first, while the entry is still in the map, so any findNode lookup it
      // makes still finds the node.
      Object removed = super.removeKey(key);
      this.entries.remove(key);
      return removed;
   }

   public Map.Entry getEntry(Object key) {
      return this.contains(key) ? ((CacheNode)this.entries.get(key)).entry : null;
   }
}
