// Stand-in for NineOldAndroids (obfuscated ObjectAnimator, q): hands on to android.animation's
// ObjectAnimator; a(target, property, values) = ofFloat, a(long) = setDuration, a(interpolator) =
// setInterpolator.
package com.d.a;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

public class q {

    final ObjectAnimator animator;

    private q(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static q a(Object target, String propertyName, float... values) {
        return new q(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public q a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
