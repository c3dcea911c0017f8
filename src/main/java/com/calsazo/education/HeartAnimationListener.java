package com.calsazo.education;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;

/**
 * Ends one flying heart: when its animation is over the heart leaves the effect layer and goes back
 * to the activity's pool for the next tap.
 */
final class HeartAnimationListener implements Animator.AnimatorListener {

    final CircleDetailActivity activity;
    final ImageView heart;
    final RelativeLayout layer;

    HeartAnimationListener(CircleDetailActivity activity, ImageView heart, RelativeLayout layer) {
        this.activity = activity;
        this.heart = heart;
        this.layer = layer;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Removed before it returns to the pool: a view that still has a parent cannot be added to
        // a layout again when the next tap reuses it.
        layer.removeView(heart);
        activity.recycledHearts.release(heart);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
