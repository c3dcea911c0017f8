/*
 * Slide-and-fade animator: animateIn moves the view up from half its height to y 0 while fading it
 * in, and animateOut reverses that movement while fading it out.
 */
package com.calsazo.education.widget;

import android.annotation.SuppressLint;
import android.view.View;

final class SlideAnimator implements ViewAnimator {

    private SlideAnimator() { }

    SlideAnimator(byte b) {
        this();
    }

    @SuppressLint("NewApi")
    @Override
    public final void animateIn(View target) {
        // Integer division happens before the float conversion, so a view 41 pixels tall starts at
        // y 20, not 20.5.
        final float targetY = target.getHeight()/2;
        if (target.getY() != targetY) {
            target.setY(targetY);
        }
        target.animate().alpha(1).y(0);
    }

    @SuppressLint("NewApi")
    @Override
    public final void animateOut(View target) {
        final float targetY = target.getHeight()/2;
        // The view is snapped to y 0 first, so the fade-out always covers the same half-height
        // distance even if animateIn was still running.
        if (target.getY() != 0) {
            target.setY(0);
        }
        target.animate().alpha(0).y(targetY);
    }
}
