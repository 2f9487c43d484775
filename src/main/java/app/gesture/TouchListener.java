/*
 * Receives drag deltas, scale factors with their focus point, and fling positions with velocities.
 */
package app.gesture;

interface TouchListener {

  void onDrag(float dx, float dy);

  void onScale(float scale, float focusX, float focusY);

  void onFling(float x, float y, float velocityX,
      float velocityY);
}
