/*
 * Finishes a focus indicator animation for DemoCameraFragment. It clears focusAnimating so a new
 * indicator can start, and for shutter- or auto-origin focus tells the camera view that focusing
 * is finished. Touch-origin focus skips that call.
 */
package com.evmera.education;

import android.animation.Animator;

final class FocusAnimatorListener implements Animator.AnimatorListener {

    FocusAnimatorListener(DemoCameraFragment fragment,int type) {
        this.fragment=fragment;
        focusType=type;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.focusAnimating = false;

        if (focusType == DemoCameraFragment.FOCUS_FROM_SHUTTER) {
            fragment.cameraView.onFocusFinished();
        } else if (focusType == DemoCameraFragment.FOCUS_FROM_AUTO) {
            fragment.cameraView.onFocusFinished();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    final DemoCameraFragment fragment;
    final int focusType;

}
