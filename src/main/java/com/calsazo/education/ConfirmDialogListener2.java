/*
 * Confirm-dialog listener for RequestTeacherChoiceActivity: confirming sends the request through
 * the activity's static sendRequest, while cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

/**
 * 确定点击事件
 */
final class ConfirmDialogListener2 implements ConfirmListener {

    final RequestTeacherChoiceActivity activity;


    ConfirmDialogListener2(RequestTeacherChoiceActivity activity) {
		this.activity = activity;
	}


	@Override
    public final void onConfirm() {
		RequestTeacherChoiceActivity.sendRequest(activity);
		
	}

	@Override
    public final void onCancel() {
	}
}
