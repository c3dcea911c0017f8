/*
 * Parses the replies for TeacherCourseService that carry only status and msg. Status "0" calls the
 * listener's onSuccess with null and any other status calls onFailure with null; in both cases msg
 * is shown as a toast. A body that is not such JSON prints its stack trace and calls onFailure. A
 * failed HTTP request calls onFailure and shows a network-error toast.
 */
package com.calsazo.education.api;

import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单状态解析。 {"status":1,"msg":"Error message"}
 */
final class SimpleStatusHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;

	SimpleStatusHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {

			JSONObject json;
			try {
				json = new JSONObject(content);
				String status = json.getString("status");
				String msg = json.getString("msg");
				if ("0".equals(status)) {
					owner.listener.onSuccess(null);
					UiUtils.showToast(owner.serviceContext, msg);
				} else {
				    owner.listener.onFailure(null);
				    UiUtils.showToast(owner.serviceContext, msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.listener.onFailure(null);
			}
		}

	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
			owner.listener.onFailure(null);
			UiUtils.showToast(owner.serviceContext, "网络异常");
	}
}
