package com.calsazo.education.api;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.R;
import com.calsazo.education.model.AreaMode;
import com.calsazo.education.widget.LoadingDialog;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 地区和学校列表: the areas under one parent (parent_id 0 gives the provinces) and the schools of one
 * area. The reply goes to callback as an AreaMode.
 */
public final class AreaApi extends BaseApiClient {

	final ApiListener callback;

	public AreaApi(Context context, ApiListener callback) {
		super(context);
		this.callback = callback;
	}

	public final void getAreaList(String parentId) {
		RequestParams params = new RequestParams();
		params.put("parent_id", parentId);
		AreaResponseHandler handler = new AreaResponseHandler(this);
		HttpUtil.post(context, false, "http://webapi.study-app.example/api/area/list", params, new XXBHttpResponseHandler(context, handler));
	}

	/**
	 * A loading dialog is shown (when the context is a live Activity) until the reply arrives.
	 */
	public final void getSchoolList(String areaId) {
		RequestParams params = new RequestParams();
		params.put("area_id", areaId);
		// createLoading may return null. Then no dialog is shown, and the handler receives null.
		AlertDialog dialog = LoadingDialog.createLoading(context, context.getString(R.string.area_school_loading));
		if (dialog != null) {
			dialog.show();
		}
		// The handler holds the dialog so it can close it when the reply arrives.
		SchoolResponseHandler handler = new SchoolResponseHandler(this, dialog);
		HttpUtil.post(context, false, "http://webapi.study-app.example/api/school/list", params, new XXBHttpResponseHandler(context, handler));
	}

	/**
	 * Hands the list of an AreaMode reply on as a JSONArray of its items (_id, name, type, level,
	 * sortLetters), the form the area and school pickers read.
	 */
	public static final class JsonArrayCallback implements ApiListener {
		final ApiListener target;

		public JsonArrayCallback(ApiListener target) {
			this.target = target;
		}

		@Override
		public final void onSuccess(Object model) {
			AreaMode mode = (AreaMode) model;
			try {
				// result goes through Gson to JSON text and back as a JSONArray. Anything that is
				// not an array, including a null result (serialised as "null"), ends in onFailure
				// with the exception text.
				target.onSuccess(new JSONArray(new Gson().toJson(mode.result)));
			} catch (JSONException e) {
				target.onFailure(e.toString());
			}
		}

		@Override
		public final void onFailure(Object reason) {
			// Failures pass through unchanged.
			target.onFailure(reason);
		}
	}
}
