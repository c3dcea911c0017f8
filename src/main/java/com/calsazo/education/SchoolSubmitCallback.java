/*
 * Handles the reply to submitting the chosen school: status -6 shows the server message and keeps
 * the screen, while every other status and a failed request call finishSubmit.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SchoolSubmitCallback implements ApiListener {

	final SchoolFragment fragment;

	SchoolSubmitCallback(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onSuccess(Object response) {
		JSONObject jso = (JSONObject) response;
		// A reply without status throws JSONException, which is printed, and finishSubmit is not
		// called.
		try {
			if (jso.getInt("status") == 0) {
				fragment.finishSubmit();
			} else if (jso.getInt("status") == -6) {
				CommonUtils.showToast(fragment.activity, jso.getString("msg"));
			} else {
				fragment.finishSubmit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onFailure(Object response) {
		fragment.finishSubmit();
	}
}
