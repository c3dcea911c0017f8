/*
 * Checks a DataApi reply and, when its status is 0, calls AppPreferences.markGuangDianTongShown
 * with the owner's context. It never calls a listener, and the failure path does nothing.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.Model;
import com.calsazo.education.account.AppPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

	final class DataApiResultHandler extends AsyncHttpResponseHandler {
		final DataApi owner;
		DataApiResultHandler(DataApi owner) {
			super();
			this.owner = owner;
		}

		@Override
		public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String str = "";
			if (responseBody != null) {
				str = new String(responseBody);
			}
			try {
				JSONObject jObject = new JSONObject(str);
				// getInt throws JSONException when status is missing or cannot be read as an int;
				// the catch below only prints it.
				int status = jObject.getInt("status");
				if (status == 0) {
					Gson gson = new Gson();
					Model model = gson.fromJson(str, Model.class);

					// The status is read a second time from the Gson model, and both reads must
					// give 0 before the preference is written.
					if (model.status == 0) {
						AppPreferences.markGuangDianTongShown(owner.context);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

		}
	}
