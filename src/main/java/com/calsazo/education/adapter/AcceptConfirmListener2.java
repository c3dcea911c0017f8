/*
 * Confirms acceptance of a reply. When the user confirms and the tap is not too soon after the
 * last one, it copies the adapter's current row position into acceptedPosition and sends an accept
 * request for the reply's author and the topic. The adapter is the listener for the request's
 * result.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmListener;

final class AcceptConfirmListener2 implements ConfirmListener {
    final AnswerDetailAdapter2 adapter;
    final String answerUserId;
    final String topicId;

    AcceptConfirmListener2(AnswerDetailAdapter2 adapter, String answerUserId, String topicId) {
        this.adapter = adapter;
        this.answerUserId = answerUserId;
        this.topicId = topicId;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        if (!CommonUtils.isFastClick()) {
            this.adapter.acceptedPosition = this.adapter.currentPosition;
            StudyTopicRequest topicRequest = new StudyTopicRequest(this.adapter.activity);
            topicRequest.setListener(this.adapter);
            topicRequest.acceptTopic(this.answerUserId, this.topicId);
        }
    }
}
