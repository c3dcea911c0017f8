/*
 * Starts a touch focus where a finger lifts from the preview (action 1 is ACTION_UP), if touch
 * focus is enabled.
 */
package com.evmera.education;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {

    FocusTouchListener(DemoCameraFragment demoCameraFragment) {
        fragment=demoCameraFragment;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 1 && fragment.touchFocusEnabled) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            fragment.focusAt(x, y, DemoCameraFragment.FOCUS_FROM_TOUCH);
        }
        // Returning true consumes every touch event on the preview.
        return true;
    }
    final DemoCameraFragment fragment;

}
