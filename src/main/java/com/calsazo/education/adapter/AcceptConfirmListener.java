/*
 * Confirm-dialog callback for a CircleAdapter. Confirming sends deleteTopic for the stored id
 * through a TopicApi built from the adapter's context and refresh value, with the adapter as its
 * listener; cancelling does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.TopicApi;
import com.calsazo.education.widget.ConfirmListener;

final class AcceptConfirmListener implements ConfirmListener {
    final CircleAdapter owner;
    final String answerId;

    AcceptConfirmListener(CircleAdapter circleAdapter, String id) {
        owner = circleAdapter;
        answerId = id;
    }

    @Override
    public final void onConfirm() {
        TopicApi api = new TopicApi(owner.mContext, owner.refresh);
        api.setListener(owner);
        api.deleteTopic(answerId);
    }

    @Override
    public final void onCancel() {
    }
}
