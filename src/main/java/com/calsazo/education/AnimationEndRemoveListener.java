/*
 * Detaches a given ImageView from a given RelativeLayout when the animation it listens to ends.
 * The start callback does nothing, and the end callback writes an error-level log line before
 * removing the view.
 */
package com.calsazo.education;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.animation.core.Animator;
import com.animation.core.AnimatorListener;

final class AnimationEndRemoveListener
    implements AnimatorListener
{

    final CircleDetailActivity activity;
    private RelativeLayout container;
    private ImageView imageView;

    /**
     * The image view and container passed here are kept until the end callback removes one from
     * the other.
     */
    public AnimationEndRemoveListener(CircleDetailActivity circledetailactivity, ImageView imageview, RelativeLayout relativelayout)
    {
        activity = circledetailactivity;
        imageView = imageview;
        container = relativelayout;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        Log.e("anim", "onAnimationEnd");
        container.removeView(imageView);
    }
}
