/*
 * After saving the school succeeds, logs a message tagged with the user's edu school and closes
 * the host activity with result code 20 and an empty intent; failures are ignored.
 */
package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.Logger;

final class SchoolSaveCallback implements ApiListener {
	final SchoolFragment fragment;

	SchoolSaveCallback(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onFailure(Object response) {
	}

	@Override
	public final void onSuccess(Object response) {
		Logger.logError(fragment.userInfo.getEdu_school(), "跟新信息成功");
		Intent intent = new Intent();
		fragment.activity.setResult(20, intent);
		fragment.activity.finish();
	}
}
