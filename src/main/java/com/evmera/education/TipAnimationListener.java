package com.evmera.education;

import android.view.View;
import android.view.animation.Animation;

/**
 * The camera tip's animation: the tip shows while it runs.
 */
final class TipAnimationListener implements Animation.AnimationListener {

    TipAnimationListener(FocusHandler focusHandler) {
        handler = focusHandler;
    }

    public final void onAnimationStart(Animation animation) {
        // Shown as the animation starts; nothing here hides it at the end or on a repeat.
        handler.fragment.tipView.setVisibility(View.VISIBLE);
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    final FocusHandler handler;
}
