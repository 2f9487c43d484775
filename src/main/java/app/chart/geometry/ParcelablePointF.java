/*
 * Float coordinate pair that can come from the static pool or from a Parcel. obtain and copy take
 * instances from the pool and recycle returns them to it. CREATOR instead builds a new, unpooled
 * instance and fills it through readFromParcel.
 */
package app.chart.geometry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Point supporting parcelable
 */
public class ParcelablePointF extends ObjectPool.Poolable {

    public static final Parcelable.Creator<ParcelablePointF> CREATOR
            = new Parcelable.Creator<ParcelablePointF>() {
        public ParcelablePointF createFromParcel(Parcel p) {
            ParcelablePointF r = new ParcelablePointF(0f, 0f);
            r.readFromParcel(p);
            return r;
        }

        public ParcelablePointF[] newArray(int size) {
            return new ParcelablePointF[size];
        }
    };
    private static ObjectPool pool = ObjectPool.create(32, new ParcelablePointF(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public float x;
    public float y;

    public ParcelablePointF() {
    }

    public ParcelablePointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static ParcelablePointF obtain() {
        // Sets neither coordinate, so the caller gets whatever x and y the pooled instance holds
        // and must assign them.
        return (ParcelablePointF) pool.get();
    }

    public static ParcelablePointF obtain(float x, float y) {
        ParcelablePointF result = (ParcelablePointF) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static ParcelablePointF copy(ParcelablePointF point) {
        // Copies into a pooled instance, so the result is independent of point; a null point
        // throws NullPointerException on the field read.
        ParcelablePointF result = (ParcelablePointF) pool.get();
        result.x = point.x;
        result.y = point.y;
        return result;
    }

    public static void recycle(ParcelablePointF point) {
        pool.recycle(point);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ParcelablePointF(0, 0);
    }

    public void readFromParcel(Parcel source) {
        // Reads x then y, so the Parcel must hold the two floats in that order.
        x = source.readFloat();
        y = source.readFloat();
    }

}
