/*
 * On each animation frame, scrolls the view to offset plus the animated value. When scrollBelowPic
 * is set, it also scrolls the picture view to that position plus belowPicScrollOffset. For
 * example, offset -100, value 40 and a stored offset of 300 give -60 and 240.
 */
package com.calsazo.education;

import android.view.View;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

final class ScrollAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final QuestionDetailActivity owner;
    final View view;
    final int offset;

    ScrollAnimListener(QuestionDetailActivity activity, View view, int offset) {
        this.owner = activity;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        this.view.scrollTo(0, this.offset + value);
        if (this.owner.scrollBelowPic) {
            (this.owner.belowPicView).scrollTo(0, value + this.offset + this.owner.belowPicScrollOffset);
        }
    }
}
