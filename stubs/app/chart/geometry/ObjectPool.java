package app.chart.geometry;

/**
 * Stand-in for MPAndroidChart's ObjectPool (not served by the registry): keeps up to a fixed
 * number of spare instances of one Poolable type. get() hands out a spare one, making new ones
 * from the template when none is left; recycle() takes one back while there is room.
 */
public class ObjectPool {

    private final Poolable template;
    private Poolable[] spares;
    private int size;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, Poolable template) {
        this.template = template;
        this.spares = new Poolable[capacity];
        replenish();
    }

    public static synchronized ObjectPool create(int capacity, Poolable template) {
        return new ObjectPool(capacity, template);
    }

    /**
     * The share of the capacity made anew when the pool runs dry, from 0 to 1 (at least one).
     */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    public synchronized Poolable get() {
        if (size == 0) {
            replenish();
        }
        Poolable result = spares[--size];
        spares[size] = null;
        return result;
    }

    public synchronized void recycle(Poolable object) {
        if (size < spares.length) {
            spares[size++] = object;
        }
    }

    private void replenish() {
        int count = Math.max(1, (int) (spares.length * replenishPercentage));
        for (int i = 0; i < count && size < spares.length; i++) {
            spares[size++] = template.instantiate();
        }
    }

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }
}
