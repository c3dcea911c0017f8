/*
 * Closes ShowImageActivity on a short tap. It records when the touch went down and, when the touch
 * lifts, closes the activity if the press was shorter than 120 ms.
 */
package com.calsazo.education;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸屏幕后退
 */
final class TouchToExitListener implements View.OnTouchListener {
    final ShowImageActivity activity;

    TouchToExitListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Both time stamps are cut to int; their difference still gives the press length in
            // milliseconds.
            activity.downTime = (int) System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            activity.pressDuration = (int) System.currentTimeMillis() - activity.downTime;
            System.out.println(activity.pressDuration + "");
            // A press of 100 ms closes the viewer, while a 200 ms press leaves it open.
            if (activity.pressDuration < 120) {
                activity.finish();
            }
            break;
        }
        // Returning false lets the view go on handling the touch, so zoom gestures still work.
        return false;
    }
}
