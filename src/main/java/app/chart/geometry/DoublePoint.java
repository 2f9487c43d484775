/*
 * Pooled, mutable pair of double coordinates. Callers take an instance through obtain, which
 * overwrites both fields of whatever the static pool hands back, and give it back through recycle.
 * The constructor is private, so outside code can only get instances through obtain.
 */
package app.chart.geometry;

public class DoublePoint extends ObjectPool.Poolable {

    private static ObjectPool pool = ObjectPool.create(64, new DoublePoint(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public double x;
    public double y;

    private DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static DoublePoint obtain(double x, double y) {
        DoublePoint result = (DoublePoint) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(DoublePoint point) {
        pool.recycle(point);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new DoublePoint(0, 0);
    }
    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

}
