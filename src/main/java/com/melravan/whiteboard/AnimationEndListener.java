package com.melravan.whiteboard;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the player's control fade: once the controls have faded out they are hidden, so taps fall
 * through to the board until showControls brings them back.
 */
final class AnimationEndListener implements Animation.AnimationListener {
    final PlayerFragment2 fragment;

    AnimationEndListener(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bars take no taps and no room. Start and repeat need
        // nothing.
        fragment.topLayout.setVisibility(View.GONE);
        fragment.playerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
