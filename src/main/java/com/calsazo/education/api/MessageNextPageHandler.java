/*
 * Parses a following page of a teacher's message list into a MessageListNextPage and hands it to
 * the owning TeacherApi's listener. Malformed JSON reports the exception text, and a transport
 * failure reports null.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.MessageListNextPage;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageNextPageHandler extends AsyncHttpResponseHandler {
	final TeacherApi owner;
	
	MessageNextPageHandler(TeacherApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String json = (responseBody == null ? "" : new String(responseBody));
		if (owner.listener != null) {
			try {
				// An empty or null body parses to null, and that null is passed on to onSuccess as
				// it is.
				MessageListNextPage list = new Gson().fromJson(json, MessageListNextPage.class);
				owner.listener.onSuccess(list);
			} catch (JsonSyntaxException e) {
				owner.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (owner.listener != null) {
			owner.listener.onFailure(null);
		}
	}
}
