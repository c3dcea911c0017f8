/*
 * Animation listener that cleans up after one animated image. When the animation ends, it removes
 * the image view from its container and returns it to the owning CircleAdapter's imageRecycler.
 */
package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;

final class ImageAnimListener implements Animator.AnimatorListener {
    private RelativeLayout container;
    final CircleAdapter owner;
    private ImageView imageView;

    public ImageAnimListener(CircleAdapter adapter, ImageView view, RelativeLayout layout) {
        owner = adapter;
        imageView = view;
        container = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view is detached from this container before being released; start, cancel and repeat
        // need no work.
        container.removeView(imageView);
        owner.imageRecycler.release(imageView);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
