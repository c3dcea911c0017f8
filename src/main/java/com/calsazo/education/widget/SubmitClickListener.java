/*
 * Validates and sends the code typed into an InviteCodeDialog when its submit view is tapped.
 */
package com.calsazo.education.widget;

import android.text.TextUtils;
import android.view.View;

import com.calsazo.education.R;
import com.calsazo.network.NetworkUtils;

final class SubmitClickListener implements View.OnClickListener { final InviteCodeDialog owner;

	SubmitClickListener(InviteCodeDialog owner) {
		this.owner=owner;
	}

	public final void onClick(View view){
		String code=this.owner.codeInput.getText().toString().trim();
		// Connectivity is checked before the input, so with no network an empty field still shows
		// the network error. Only a non-empty trimmed code reaches submitCode.
		if(!NetworkUtils.isNetworkConnected(this.owner.context))
			this.owner.messageView.setText(R.string.network_error);
		else if(TextUtils.isEmpty(code))
			this.owner.messageView.setText("请输入邀请码");
		else
			InviteCodeDialog.submitCode(this.owner,code);
	}
}
