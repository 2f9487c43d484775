package app.gesture;

import android.view.MotionEvent;

abstract class TouchUtils {

    /**
     * The index of the pointer an ACTION_POINTER_DOWN or ACTION_POINTER_UP action is about.
     */
    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
