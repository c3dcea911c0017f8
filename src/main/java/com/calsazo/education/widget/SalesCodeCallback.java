/*
 * Handles an invite-code request result only while its InviteCodeDialog is showing. A
 * SalesCodeCreatedModel success passes the stored code to the dialog's listener, any success
 * closes the dialog, and a String failure is shown as its message.
 */
package com.calsazo.education.widget;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.SalesCodeCreatedModel;

final class SalesCodeCallback implements ApiListener { final InviteCodeDialog owner;
	final String code;

	SalesCodeCallback(InviteCodeDialog owner, String code) {
		this.owner=owner;
		this.code=code;
	}

	public final void onSuccess(Object msg){
		if(owner.isShowing()) {
			if(msg instanceof SalesCodeCreatedModel) {
				if (owner.listener != null)
					owner.listener.onCodeSelected(code);
			}
			owner.dismiss();
		}
	}

	public final void onFailure(Object obj){
		if(owner.isShowing()){
			if(obj instanceof String)
				owner.messageView.setText((String)obj);
		}
	}
}
