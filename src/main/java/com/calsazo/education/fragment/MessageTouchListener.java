/*
 * Consumes touch events whose action is 2, which is MotionEvent.ACTION_MOVE. Returning true skips
 * the view's own handling of moves, while down, up and every other action return false and reach
 * the view.
 */
package com.calsazo.education.fragment;

import android.view.MotionEvent;
import android.view.View;

final class MessageTouchListener implements View.OnTouchListener {
    final TeacherMessageFragment fragment;

    MessageTouchListener(TeacherMessageFragment teacherMessageFragment) {
        this.fragment = teacherMessageFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == 2;
    }
}
