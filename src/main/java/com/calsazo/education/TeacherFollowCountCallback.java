/*
 * Handles the reply to a followed-teacher count request: status 0 stores the integer result in
 * followCount and shows it in followLabel, any other status toasts the server's msg, and failures
 * are ignored.
 */
package com.calsazo.education;


import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的老师的数量
 */
final class TeacherFollowCountCallback implements ApiListener {

    final RequestTeacherChoiceActivity activity;


    TeacherFollowCountCallback(RequestTeacherChoiceActivity activity) {
		this.activity = activity;
	}


	@Override
    public final void onFailure(Object response) {

	}

    @Override
    public final void onSuccess(Object response) {

        JSONObject jso = (JSONObject) response;
        // A missing status, result or msg throws JSONException, which is printed and leaves the
        // label unchanged.
        try {
            int status = jso.getInt("status");
            if (status == 0) {
                activity.followCount = jso.getInt("result");
                activity.followLabel.setText("选择我关注的名师(" + activity.followCount + ")");
            } else {
                String msg = jso.getString("msg");
                UiUtils.showToast(activity.context, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
