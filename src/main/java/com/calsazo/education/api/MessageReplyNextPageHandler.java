/*
 * Parses a following page of replies in a teacher's message thread into a MessageReplyListNextPage
 * for the owning TeacherApi's listener. Malformed JSON reports the exception text, and a transport
 * failure reports null.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.MessageReplyListNextPage;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageReplyNextPageHandler extends AsyncHttpResponseHandler {
	final TeacherApi owner;
	
	MessageReplyNextPageHandler(TeacherApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String json = (responseBody == null ? "" : new String(responseBody));
		if (owner.listener != null) {
			try {
				// An empty or null body parses to null, and that null goes to onSuccess unchanged.
				MessageReplyListNextPage list = new Gson().fromJson(json, MessageReplyListNextPage.class);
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
