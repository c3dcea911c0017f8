// Stand-in for an animation library (Animator): the animator type handed to AnimatorListener.
package com.animation.core;

public abstract class Animator {
}
