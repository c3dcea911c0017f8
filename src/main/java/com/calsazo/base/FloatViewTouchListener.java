/*
 * Drags the floating button created by BaseFragmentActivity.createFloatView, moving its window
 * through the shared static params and wm. On down it records the finger and window positions; on
 * move the window goes to its start position plus the finger offset. Example: down at raw (200,
 * 300) with params (10, 20), then move to (250, 280), places the window at (60, 0).
 */
package com.calsazo.base;

import android.view.MotionEvent;
import android.view.View;

final class FloatViewTouchListener implements View.OnTouchListener {
    int startRawX;
    int startRawY;
    int startParamX;
    int startParamY;

    final BaseFragmentActivity activity;

    FloatViewTouchListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 触屏开始
            case MotionEvent.ACTION_DOWN: {
                startRawX = (int) event.getRawX();
                startRawY = (int) event.getRawY();

                startParamX = BaseFragmentActivity.params.x;
                startParamY = BaseFragmentActivity.params.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int disX = (int) event.getRawX() - startRawX;
                int disY = (int) event.getRawY() - startRawY;

                BaseFragmentActivity.params.x = disX + startParamX; // 新位置
                BaseFragmentActivity.params.y = disY + startParamY;
                BaseFragmentActivity.wm.updateViewLayout(activity.btn_floatView, BaseFragmentActivity.params);  // 刷新
                break;
            }
            // 触屏结束
            case MotionEvent.ACTION_UP: {
                if (Math.abs(event.getRawX() - startRawX) < 5 && Math.abs(event.getRawY() - startRawY) < 5) {
                }
                break;
            }
        }
        // Returning true consumes the down event, so the move and up events keep arriving.
        return true;
    }
}
