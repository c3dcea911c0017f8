/*
 * Handles the login-check reply before help is requested for a question. If the host activity is
 * alive and an imageUrl is known, it logs Sub_Help to both analytics agents. A logged-in user is
 * then sent to SendHelpActivity with the image url and id. Anyone else is logged as
 * Sub_Help_Needlogin and sent to login. Failures are ignored.
 */
package com.calsazo.education;

import android.content.Intent;
import android.text.TextUtils;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.IsUserLoginModel;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class HelpClickCallback implements ApiListener {
	final QuestionDetailActivity activity;

	HelpClickCallback(QuestionDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		if ((activity.hostActivity == null) || (activity.hostActivity.isFinishing())) {
			return;
		}
		// With no image url there is nothing to send, so a toast is shown and no event is logged.
		if (TextUtils.isEmpty(activity.imageUrl)) {
			UiUtils.showToast(activity.hostActivity, "图片不存在,请重拍");
			return;
		}
		MobclickAgent.onEvent(activity.application, "Sub_Help");
		TCAgent.onEvent(activity.application, "Sub_Help");
		// Any reply of another type stops here, after Sub_Help has already been logged.
		if (!(obj instanceof IsUserLoginModel.IsLoginResult)) {
			return;
		}
		boolean isLogin = ((IsUserLoginModel.IsLoginResult) obj).is_login;
		if (isLogin) {
			Intent intent = new Intent(activity.hostActivity, SendHelpActivity.class);
			intent.putExtra("image_url", activity.imageUrl);
			intent.putExtra("image_id", activity.imageId);
			// FLAG_ACTIVITY_CLEAR_TOP means that if SendHelpActivity is already in the task, the
			// activities above it are closed instead of a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 2 lets the host's onActivityResult tell this result apart from others.
			activity.hostActivity.startActivityForResult(intent, 2);
		} else {
			MobclickAgent.onEvent(activity.application, "Sub_Help_Needlogin");
			TCAgent.onEvent(activity.application, "Sub_Help_Needlogin");
			UiUtils.gotoLogin(activity.hostActivity);
		}

	}

	@Override
	public final void onFailure(Object obj) {

	}
}
