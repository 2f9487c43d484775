/*
 * Converts between chart values and screen pixels with three matrices applied in a fixed order:
 * the value-to-pixel scale, the view port handler's touch matrix, then the offset matrix.
 * pixelsToValue runs their inverses in reverse order. Until the prepare methods run, both own
 * matrices are the identity they were constructed as. pointBuffer and tempMatrix are shared
 * scratch state, so calls must not overlap across threads.
 */
package app.chart.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {

    /**
     * matrix to map the values to the screen pixels
     */
    protected Matrix valueToPixelMatrix = new Matrix();

    /**
     * matrix for handling the different offsets of the chart
     */
    protected Matrix offsetMatrix = new Matrix();

    protected float[] valuesBuffer = new float[1];

    protected float[] pixelsBuffer = new float[1];

    protected float[] tempFloats1 = new float[1];
    protected float[] tempFloats2 = new float[1];

    protected Matrix tempMatrix = new Matrix();

    private Matrix spareMatrix = new Matrix();
    private Matrix scratchMatrix = new Matrix();

    protected ViewPortHandler viewPortHandler;


    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    float[] pointBuffer = new float[2];

    /**
     * Maps the given chart values to pixel coordinates.
     */
    public DoublePoint getValueForTouchPoint(float x, float y) {
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        valueToPixels(pts);
        // The point comes from the DoublePoint pool; the caller can hand it back with
        // DoublePoint.recycle.
        return DoublePoint.obtain(pts[0], pts[1]);
    }

    public DoublePoint getValueForPixel(float x, float y) {
        DoublePoint _out = DoublePoint.obtain(0, 0);
        getValueForPixel(x, y, _out);
        return _out;
    }

    public void getValueForPixel(float x, float y, DoublePoint pt) {
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;
        pixelsToValue(pts);
        pt.x = pts[0];
        pt.y = pts[1];
    }

    public void pixelsToValue(float[] pixelPoints) {
        Matrix tmpMatrix = tempMatrix;
        tmpMatrix.reset();
        // Matrix.invert leaves tmpMatrix unchanged when the source matrix is singular, as with a
        // zero scale from prepareValueToPixelMatrix.
        offsetMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(pixelPoints);
        viewPortHandler.getTouchMatrix().invert(tmpMatrix);
        tmpMatrix.mapPoints(pixelPoints);
        valueToPixelMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(pixelPoints);
    }

    public void prepareOffsetMatrix(boolean inverted) {
        offsetMatrix.reset();

        if (!inverted) {
            // Moves the origin to the content's bottom-left: with offsetLeft 10, chartHeight 500
            // and offsetBottom 20, (0,0) maps to (10,480).
            offsetMatrix.postTranslate(viewPortHandler.offsetLeft(),
                    viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());

        } else {
            // Yields y' = offsetTop - y, which cancels the value matrix's negative Y scale, so a
            // mapped y of -50 lands at offsetTop + 50.
            offsetMatrix.setTranslate(viewPortHandler.offsetLeft(), -viewPortHandler.offsetTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    public void prepareValueToPixelMatrix(float viewWidth, float valueRangeX, float valueRangeY, float viewHeight){
        float scaleX = this.viewPortHandler.contentWidth() / valueRangeX;
        float scaleY = this.viewPortHandler.contentHeight() / valueRangeY;
        // A zero value range divides to infinity; a zero scale collapses that axis instead of
        // producing infinite coordinates.
        if(Float.isInfinite(scaleX)) {
            scaleX = 0.0F;
        }

        if(Float.isInfinite(scaleY)) {
            scaleY = 0.0F;
        }

        this.valueToPixelMatrix.reset();
        this.valueToPixelMatrix.postTranslate(-viewWidth, -viewHeight);
        // Example: contentWidth 300 over valueRangeX 10 gives scaleX 30, so an x of viewWidth + 2
        // maps to 60. Y is negated so that larger values point up.
        this.valueToPixelMatrix.postScale(scaleX, -scaleY);
    }

    /**
     * Scales the rectangle vertically by the phase, then maps it from values to pixels.
     *
     * @param r the rectangle to be transformed
     */
    public void rectValueToPixelPhase(RectF r, float phaseY) {

        // scale the vertical bounds of the rect by the phase
        r.top *= phaseY;
        r.bottom *= phaseY;

        // mapRect stores the bounds of the transformed corners, so top stays above bottom despite
        // the negative Y scale.
        valueToPixelMatrix.mapRect(r);
        viewPortHandler.getTouchMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Transform a rectangle from values into pixels.
     *
     * @param r the rectangle to be transformed
     */
    public void rectValueToPixel(RectF r) {
        valueToPixelMatrix.mapRect(r);
        viewPortHandler.getTouchMatrix().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void valueToPixels(float[] pts) {
        valueToPixelMatrix.mapPoints(pts);
        viewPortHandler.getTouchMatrix().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }
}
