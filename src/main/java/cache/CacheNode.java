package cache;

import java.util.Map;

/**
 * A key and its value in AbstractCache's list, linked to the node put after it (next) and the one
 * put before it (entry). The value can't be changed through the entry.
 */
public class CacheNode implements Map.Entry {
    final Object key;
    final Object value;
    CacheNode next;
    CacheNode entry;

    CacheNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
