/*
 * Turns the operations message reply into an OpsUriModel for the listener. On a transport failure
 * it passes the raw error body text instead.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.model.OpsUriModel;
import com.google.gson.Gson;

final class OpsUriHandler extends AsyncHttpResponseHandler {

		final OperMessageApi owner;

		OpsUriHandler(OperMessageApi owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (responseBody != null) {
				// The body is parsed twice: org.json first checks that it is a JSON object, then
				// Gson maps that object's text onto OpsUriModel. A null body or invalid JSON leads
				// to no listener call at all.
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					if(owner.listener != null){
						owner.listener.onSuccess(new Gson().fromJson(jsonObject.toString(), OpsUriModel.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
			String json = "";
			if (responseBody != null) {
				json = new String(responseBody);
			}

			if(owner.listener != null){
				owner.listener.onFailure(json);
			}
		}

	}
