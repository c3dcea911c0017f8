/*
 * Turns the server's reply to an add-message post into a callback on the owning TeacherApi's
 * listener. A reply that parses, has a non-null result and has status 0 reaches onSuccess as a
 * MessageAddModel. Any other reply shows the server's msg as a toast when one is present, then
 * reports a fresh, empty MessageAddFailedModel. Malformed JSON and transport failures report the
 * same empty model.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.MessageAddFailedModel;
import com.calsazo.education.model.MessageAddModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageAddHandler extends AsyncHttpResponseHandler {
	final TeacherApi owner;
	
	MessageAddHandler(TeacherApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null body becomes the empty string, and Gson returns null for empty input, so that
		// case falls into the failure branch below without a toast.
		String json = (responseBody == null ? "" : new String(responseBody));
		if (owner.listener != null) {
			try {
				MessageAddModel result = new Gson().fromJson(json, MessageAddModel.class);
				if (result != null && result.result != null && result.status == 0) {
					owner.listener.onSuccess(result);
				} else {
					if (result != null && result.msg != null) {
						UiUtils.showToast(owner.context, result.msg);
					}
					
					MessageAddFailedModel failed = new MessageAddFailedModel();
					owner.listener.onFailure(failed);
				}
			} catch (JsonSyntaxException e) {
				MessageAddFailedModel failed = new MessageAddFailedModel();
				owner.listener.onFailure(failed);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		MessageAddFailedModel failed = new MessageAddFailedModel();
		owner.listener.onFailure(failed);
	}
}
