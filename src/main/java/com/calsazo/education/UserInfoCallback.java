/*
 * Stores the result part of a fetched UserInfoModel in PersonSetMsgActivity.userInfo; a failure
 * leaves the previous value in place.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserInfoModel;

final class UserInfoCallback implements ApiListener {
	final PersonSetMsgActivity activity;

	UserInfoCallback(PersonSetMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		UserInfoModel model = (UserInfoModel) obj;
		activity.userInfo = model.result;
	}

	@Override
	public final void onFailure(Object obj) {

	}
}
