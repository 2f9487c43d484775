/*
 * Mutable float coordinate pair taken from a static pool through obtain and handed back through
 * recycle, with value equality on both coordinates.
 */
package app.chart.geometry;

/**
 * Float-point coordinates
 */
public final class FloatPoint extends ObjectPool.Poolable {

    private static ObjectPool pool = ObjectPool.create(256, new FloatPoint(0,0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public float x;
    public float y;


    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Both fields are written after pool.get, so values left on a reused instance are replaced.
     */
    public static FloatPoint obtain(float x, float y) {
        FloatPoint result = (FloatPoint) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(FloatPoint point) {
        pool.recycle(point);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new FloatPoint(0, 0);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (obj instanceof FloatPoint) {
            FloatPoint other = (FloatPoint) obj;
            return x == other.x && y == other.y;
        } else return false;
    }

    @Override
    public int hashCode() {
        // XOR of the raw float bits gives a point and its mirror the same hash, e.g. (1,2) and
        // (2,1).
        return  Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // Prints as 1.0x2.0 for x 1 and y 2.
        return x + "x" + y;
    }

}
