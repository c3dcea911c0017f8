/*
 * Confirm listener for a paid topic in AnswerDetailAdapter. On confirm it sends an accept-topic
 * request for the stored target id and pay type, with the owning adapter as result listener,
 * unless CommonUtils reports a lock.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmListener;

final class PayConfirmListener implements ConfirmListener {
	
	final AnswerDetailAdapter  owner;
	final String payTargetId;
	final String payType;

	PayConfirmListener(AnswerDetailAdapter owner,String payTargetId,String payType){
		this.owner = owner;
		this.payTargetId = payTargetId;
		this.payType = payType;
	}
	
	@Override
	public void onConfirm() {
        if (!CommonUtils.isLocked()) {
            StudyTopicRequest request = new StudyTopicRequest(owner.activity);
            request.setListener(owner);
            request.acceptTopic(payTargetId, payType);
        }
	}

	@Override
	public void onCancel() {
	}

}
