/*
 * Hides the shutter overlay once the flash animation ends. cancelAnimations removes this listener
 * first, so a cancelled flash leaves the overlay visible at alpha 0.
 */
package com.evmera.education;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evmera.education.camera.DebugLog;

final class ShutterAnimatorListener extends AnimatorListenerAdapter {

    ShutterAnimatorListener(DemoCameraFragment demoCameraFragment) {
        fragment=demoCameraFragment;
    }

    public final void onAnimationEnd(Animator animation) {
        fragment.shutterView.setVisibility(View.GONE);
        DebugLog.debug("animateShutter", "fininsh");
    }
    final DemoCameraFragment fragment;

}
