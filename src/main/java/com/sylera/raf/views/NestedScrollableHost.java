/*
 * Wraps one scrollable child placed inside a ViewPager2 and decides, per gesture, whether the
 * child or the pager gets the touch. onInterceptTouchEvent runs handleTouchIntercept, which finds
 * the nearest ViewPager2 ancestor and checks whether the first child can scroll along the pager's
 * axis. On touch down it records the start point and stops ancestors from intercepting. Once a
 * move passes the touch slop, it either keeps them blocked or releases them and claims the
 * gesture. initialX and initialY carry the down position between calls.
 */
package com.sylera.raf.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost
        extends FrameLayout {

    /**
     * Distance in pixels a finger must move before the move counts as a scroll.
     */
    private int touchSlop;
    private float initialX;
    private float initialY;


    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop =
                ViewConfiguration.get(getContext()).
                        getScaledTouchSlop();
    }

    private boolean
    canScrollInOrientation(int orientation, float direction) {
        // Negated sign of the finger movement. Dragging left, for example with direction -30,
        // gives check 1, which asks whether the child can scroll further right. A zero direction
        // gives 0.
        int check = -(int) Math.signum(direction);
        switch (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation constants. A missing
            // child counts as not scrollable, and any other orientation throws.
            case 0:
                return getChild() != null ? getChild().canScrollHorizontally(check) : false;
            case 1:
                return getChild() != null ? getChild().canScrollVertically(check) : false;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Rejects a null event before any handling.
        Intrinsics.checkNotNullParameter(e, "e");
        return handleTouchIntercept(e)
                || super.onInterceptTouchEvent(e);
    }

    private boolean
    handleTouchIntercept(MotionEvent event) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // nothing to coordinate if the child cannot scroll in the pager's direction
            if (!canScrollInOrientation(orientation, -1f) &&
                    !canScrollInOrientation(orientation, 1f)) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = event.getX();
                initialY = event.getY();
                // Ancestors are blocked from the first touch so the child sees the gesture; the
                // request passes up through each parent to the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - initialX;
                float dy = event.getY() - initialY;
                boolean isHorizontalScroll =
                        orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                if (absDx > touchSlop || absDy > touchSlop) {
                    // True when the drag runs across the pager's axis, such as a mostly vertical
                    // drag in a horizontal pager. Ancestors may then intercept again, and the host
                    // claims the rest of the gesture.
                    if (isHorizontalScroll == (absDy > absDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    } else {
                        // The sign of the movement along the pager axis picks the direction the
                        // child must be able to scroll.
                        float direction = isHorizontalScroll ? dx : dy;
                        if (!canScrollInOrientation(orientation, direction)) {
                            // Parent handles the scroll
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                        else {
                            // The child can still scroll that way, so ancestors stay blocked.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
        }
        // Up, cancel and moves within the slop fall through without intercepting.
        return false;
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        // Walks up until it finds a ViewPager2 or a parent that is not a View, such as the root.
        // Returns null when no pager encloses the host.
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent paren = view.getParent();
            view = paren instanceof View ? (View) paren : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }


}
