/*
 * Callback given to the PublishDialog shown after following a recommended teacher; onPublished is
 * empty, so the callback does nothing further.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.PublishCallback;

final class RecommendFollowCallback implements PublishCallback {
    final RecommendFollowClickListener owner;

    RecommendFollowCallback(RecommendFollowClickListener recommendFollowClickListener) {
        this.owner = recommendFollowClickListener;
    }

    @Override
    public final void onPublished() {
    }
}
