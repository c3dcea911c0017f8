package com.calsazo.education;

import com.calsazo.education.fragment.MediaCallback;
import com.calsazo.education.widget.ConfirmListener;

/** A member's yes in the purchase dialog of a set: the set is requested on the membership. */
final class MemberViewConfirmListener implements ConfirmListener {
    final SpotQuestionDetailActivity activity;
    final String id;
    final MediaCallback callback;

    MemberViewConfirmListener(SpotQuestionDetailActivity activity, String id, MediaCallback callback) {
        this.activity = activity;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        // The caller's callback receives the result of the membership request.
        SpotQuestionDetailActivity.requestMedia(activity, activity.activity, id, callback);
    }

    @Override
    public final void onCancel() {
    }
}
