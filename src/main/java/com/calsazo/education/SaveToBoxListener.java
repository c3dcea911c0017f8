/*
 * When the post-purchase dialog calls onPublished, opens SpotQuestionDetailActivity for the
 * exercise id held by the PurchaseSuccessAction that created this listener.
 */
package com.calsazo.education;

import com.calsazo.education.widget.PublishCallback;

final class SaveToBoxListener implements PublishCallback {

    final PurchaseSuccessAction outer;

    SaveToBoxListener(PurchaseSuccessAction outer) {
        this.outer = outer;
    }

    @Override
    public final void onPublished() {
        SpotQuestionDetailActivity.start(outer.activity.activity, outer.exercisesId, false);
    }
}
