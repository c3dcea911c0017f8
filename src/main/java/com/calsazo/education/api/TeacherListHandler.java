/*
 * Turns a paged teacher-list reply into a TeacherListModel for the owning TeacherApi's listener,
 * tagging every outcome with the isUpdate flag and list type it was built with. The integer status
 * is read with org.json first, and status 0 is then parsed fully with Gson and passed to
 * onSuccess. A missing or non-integer status, a non-zero status and any transport failure each
 * produce an empty model carrying only those two tags.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.TeacherListModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class TeacherListHandler extends AsyncHttpResponseHandler {
	final boolean isUpdate;
	final int type;
	final TeacherApi owner;
	
	TeacherListHandler(TeacherApi owner, final boolean isUpdate, final int type) {
		this.owner = owner;
		this.isUpdate = isUpdate;
		this.type = type;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String json = responseBody == null ? "" : new String(responseBody);
		int status = 0;
		try {
			status = new JSONObject(json).getInt("status");
		} catch (JSONException e) {
			TeacherListModel failed = new TeacherListModel();
			failed.isUpdate = isUpdate;
			failed.type = type;
			owner.listener.onFailure(failed);
			e.printStackTrace();
			return;
		}

		final Gson gson = new Gson();
		
		if (status == 0) {
			TeacherListModel result = gson.fromJson(json, TeacherListModel.class);
			// Type and isUpdate are set after parsing, overwriting anything Gson filled in from
			// the reply.
			result.type = type;
			result.isUpdate = isUpdate;
			owner.listener.onSuccess(result);
		} else {
			TeacherListModel failed = new TeacherListModel();
			failed.isUpdate = isUpdate;
			failed.type = type;
			owner.listener.onFailure(failed);
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		
		TeacherListModel failed = new TeacherListModel();
		failed.isUpdate = isUpdate;
		failed.type = type;
		
		owner.listener.onFailure(failed);
	}
	
}
