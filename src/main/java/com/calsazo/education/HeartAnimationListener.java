package com.calsazo.education;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Ends one flying heart: when its animation is over the heart leaves the effect layer and goes back
 * to the activity's pool for the next tap.
 */
final class HeartAnimationListener implements com.d.a.b {

    final CircleDetailActivity activity;
    final ImageView heart;
    final RelativeLayout layer;

    HeartAnimationListener(CircleDetailActivity activity, ImageView heart, RelativeLayout layer) {
        this.activity = activity;
        this.heart = heart;
        this.layer = layer;
    }

    @Override
    public final void a(com.d.a.a_2 animation) {
    }

    @Override
    public final void b(com.d.a.a_2 animation) {
        layer.removeView(heart);
        activity.recycledHearts.release(heart);
    }
}
