/*
 * Turns raw touch events into drag, pinch-scale and fling callbacks on a TouchListener. Each event
 * given to onTouchEvent goes first to an Android ScaleGestureDetector, whose scale factor is
 * passed on through onScale. It then goes to handleTouchEvent, which follows one active pointer by
 * id and reports drag deltas only after movement passes the touch slop. On lift it reports a fling
 * when the tracked velocity is high enough. The fields carry state from one event of a gesture to
 * the next, so events must arrive in stream order, starting with a down.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureDetector {

  private final ScaleGestureDetector scaleDetector;
  /**
   * Scaled for screen density by ViewConfiguration; a lift counts as a fling only when the faster
   * velocity axis reaches this many pixels per second.
   */
  private final float minFlingVelocity;
  /**
   * Distance in pixels the pointer must travel from where it went down before the movement is
   * reported as a drag.
   */
  private final float touchSlop;

  private TouchListener listener;
  private VelocityTracker velocityTracker;

  /**
   * Set once the slop is crossed and cleared only on the next down, so it stays true after a lift
   * until a new gesture starts.
   */
  private boolean dragging;

  private float lastX;
  private float lastY;
  /**
   * -1 means no pointer is being followed; the index refresh at the end of handleTouchEvent then
   * looks up pointer id 0 instead.
   */
  private int activePointerId = -1;
  private int activePointerIndex = 0;

  TouchGestureDetector(Context context, TouchListener listener) {
    ViewConfiguration config = ViewConfiguration.get(context);
    minFlingVelocity = config.getScaledMinimumFlingVelocity();
    touchSlop = config.getScaledTouchSlop();
    this.listener = listener;

    ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener =
        new ScaleGestureDetector.OnScaleGestureListener() {

          @Override
          public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            final float scale = scaleGestureDetector.getScaleFactor();

            // Returning false marks the event as unhandled, so the detector keeps accumulating
            // span until it gets a usable factor.
            if (Float.isNaN(scale) || Float.isInfinite(scale)) {
              return false;
            }

            // A negative factor is dropped but is still reported as handled.
            if (scale >= 0) {
              listener.onScale(
                  scale,
                  scaleGestureDetector.getFocusX(),
                  scaleGestureDetector.getFocusY()
              );
            }

            return true;
          }

          @Override
          public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the detector go on to call onScale for this gesture.
            return true;
          }

          @Override
          public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

          }
        };

    scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
  }

  /**
   * If activePointerIndex is not valid for this event, for example -1 when the active id was not
   * found, the indexed read throws and the first pointer's coordinate is used instead.
   */
  private float getPointerX(MotionEvent event) {
    try {
      return event.getX(activePointerIndex);
    } catch (Exception e) {
      return event.getX();
    }
  }

  private float getPointerY(MotionEvent event) {
    try {
      return event.getY(activePointerIndex);
    } catch (Exception e) {
      return event.getY();
    }
  }

  private boolean handleTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN: {
        // The first finger down becomes the active pointer, and a fresh velocity tracker starts
        // for this gesture.
        activePointerId = event.getPointerId(0);
        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(event);
        }
        lastX = getPointerX(event);
        lastY = getPointerY(event);
        dragging = false;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        float x = getPointerX(event);
        float y = getPointerY(event);

        // Calculate the distance moved
        final float dx = x - lastX;
        final float dy = y - lastY;

        // Until dragging starts, lastX and lastY still hold the down position, so the slop is
        // tested against total travel. With a slop of 8, a move of dx 6 and dy 8 gives a distance
        // of 10, which starts the drag, and the whole 6, 8 is the first delta reported.
        if (!dragging) {
          // Check if we have dragged far enough to start a drag
          dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }

        if (dragging) {
          listener.onDrag(dx, dy);

          // The anchor moves only while dragging, so each later delta covers a single move.
          lastX = x;
          lastY = y;

          // Apart from the down event, only moves made during a drag feed the tracker.
          if (null != velocityTracker) {
            velocityTracker.addMovement(event);
          }
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL: {
        activePointerId = -1;
        // Recycle Velocity Tracker
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }

      case MotionEvent.ACTION_UP: {
        activePointerId = -1;
        if (dragging) {
          if (null != velocityTracker) {
            // Compute velocity in pixels per second
            lastX = getPointerX(event);
            lastY = getPointerY(event);
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1000);

            final float vX = velocityTracker.getXVelocity();
            final float vY = velocityTracker.getYVelocity();

            // Velocity is negated before it is delivered. With vX -1200, vY 300 and a minimum of
            // 50, the larger magnitude 1200 passes and onFling receives 1200, -300.
            if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
              listener.onFling(lastX, lastY, -vX, -vY);
            }
          }
        }

        // Released whether or not a fling was reported, so each gesture's tracker is recycled
        // once.
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }

      case MotionEvent.ACTION_POINTER_UP: {
        final int pointerUpIndex = TouchUtils.getPointerIndex(
            event.getAction()
        );
        final int pointerId = event.getPointerId(pointerUpIndex);
        if (pointerId == activePointerId) {
          // This was our active pointer going up. Choose a new
          // active pointer and adjust accordingly.
          final int newPointerUpIndex = pointerUpIndex == 0 ? 1 : 0;
          activePointerId = event.getPointerId(newPointerUpIndex);
          lastX = event.getX(newPointerUpIndex);
          lastY = event.getY(newPointerUpIndex);
        }
        break;
      }
    }

    // Runs after every action, so the index read by getPointerX and getPointerY follows the active
    // id as pointers are added or removed.
    activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
    return true;
  }

  public boolean getDragging() {
    return dragging;
  }

  public boolean isScaling() {
    return scaleDetector.isInProgress();
  }

  /**
   * The scale detector sees every event before drag handling. An IllegalArgumentException from
   * either one, such as a bad pointer index, is swallowed and the event is still reported as
   * consumed.
   */
  public boolean onTouchEvent(MotionEvent event) {
    try {
      scaleDetector.onTouchEvent(event);
      return handleTouchEvent(event);
    } catch (IllegalArgumentException iae) {
      return true;
    }
  }


}
