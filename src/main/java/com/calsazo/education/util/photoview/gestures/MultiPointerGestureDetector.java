/*
 * Keeps drag tracking on a single finger when several touch the screen. onTouchEvent records the
 * active pointer id on down and clears it on up or cancel. When the active finger lifts, it hands
 * tracking to another finger. It then resolves the id to an index that getActiveX and getActiveY
 * read, and delegates to the inherited drag and fling handling.
 */
package com.calsazo.education.util.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(value = 5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {
    /**
     * -1 means no active pointer.
     */
    private int activePointerId = -1;

    public MultiPointerGestureDetector(final Context context) {
        super(context);
    }

    private int activePointerIndex = 0;

    @Override
    final float getActiveX(final MotionEvent ev) {
        // If the stored index is not valid for this event, the call throws and the primary
        // pointer's coordinate is used instead.
        try {
            return ev.getX(this.activePointerIndex);
        } catch (final Exception e) {
            return ev.getX();
        }
    }

    @Override
    final float getActiveY(final MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (final Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            this.activePointerId = ev.getPointerId(0);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            this.activePointerId = -1;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            int pointerIndex;

            final int action = ev.getAction();
            final int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                // Both branches mask the pointer index bits out of the action and shift them down
                // to get the index of the lifting pointer.
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            } else {
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            }
            final int pointerId = ev.getPointerId(pointerIndex);
            if (pointerId == this.activePointerId) {
                // This was our active pointer going up. Choose a new
                // active pointer and adjust accordingly.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(newPointerIndex);
                this.lastX = ev.getX(newPointerIndex);
                this.lastY = ev.getY(newPointerIndex);
            }
            break;
        }

        // The active pointer id, or 0 when none, is looked up with findPointerIndex. An index that
        // is not valid makes getActiveX and getActiveY fall back through their catch.
        final int pointerIndex = this.activePointerId != -1 ? this.activePointerId : 0;
        this.activePointerIndex = ev.findPointerIndex(pointerIndex);
        return super.onTouchEvent(ev);
    }
}
