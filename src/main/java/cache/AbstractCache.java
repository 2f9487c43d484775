package cache;

/**
 * Entries kept in the order they were put, as a doubly linked list of CacheNodes. findNode walks
 * the list; a subclass with an index (MemoryCache) overrides it.
 */
public abstract class AbstractCache {
    private CacheNode start;
    private CacheNode end;

    protected CacheNode findNode(Object key) {
        CacheNode node = start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    // Appends a node for the pair at the end of the list.
    protected CacheNode createNode(Object key, Object value) {
        CacheNode node = new CacheNode(key, value);
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.entry = end;
        }
        end = node;
        return node;
    }

    // Returns the value already put for key and leaves it; otherwise puts value and returns null.
    public Object getOrPut(Object key, Object value) {
        CacheNode node = findNode(key);
        if (node != null) {
            return node.value;
        }
        createNode(key, value);
        return null;
    }

    // Unlinks the key's node; returns its value, or null when the key is absent.
    public Object removeKey(Object key) {
        CacheNode node = findNode(key);
        if (node == null) {
            return null;
        }
        if (node.entry != null) {
            node.entry.next = node.next;
        } else {
            start = node.next;
        }
        if (node.next != null) {
            node.next.entry = node.entry;
        } else {
            end = node.entry;
        }
        return node.value;
    }
}
