// Stand-in for an animation library (AnimatorListener): start and end callbacks of an Animator.
package com.animation.core;

public interface AnimatorListener {

    void onAnimationStart(Animator animator);

    void onAnimationEnd(Animator animator);
}
