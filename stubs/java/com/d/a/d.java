// Stand-in for NineOldAndroids (obfuscated AnimatorSet, d): hands on to android.animation's
// AnimatorSet; a(q) = play (its builder's a(q) = with, b(q) = after), a() = start,
// a(listener) = addListener.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public class d extends a_2 {

    private final AnimatorSet set = new AnimatorSet();

    public Builder a(q anim) {
        return new Builder(set.play(anim.animator));
    }

    public void a() {
        set.start();
    }

    public void a(final b listener) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(d.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(d.this);
            }
        });
    }

    public static class Builder {

        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Builder a(q anim) {
            builder.with(anim.animator);
            return this;
        }

        public Builder b(q anim) {
            builder.after(anim.animator);
            return this;
        }
    }
}
