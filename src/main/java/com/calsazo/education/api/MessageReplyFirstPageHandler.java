/*
 * Parses the first page of replies in a teacher's message thread and passes it to the owning
 * TeacherApi's listener, stamped with the postInThisActivity flag given at construction. A body
 * that parses to null, and any transport failure, report onFailure(null). Malformed JSON reports
 * the exception text, and nothing is reported while the listener is null.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.MessageReplyListFristPage;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageReplyFirstPageHandler extends AsyncHttpResponseHandler {
	final boolean postInThisActivity;
	final TeacherApi owner;
	
	MessageReplyFirstPageHandler(TeacherApi owner, boolean postInThisActivity) {
		this.owner = owner;
        this.postInThisActivity = postInThisActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String json = (responseBody == null ? "" : new String(responseBody));
		if (owner.listener != null) {
			try {
				MessageReplyListFristPage list = new Gson().fromJson(json, MessageReplyListFristPage.class);
				if (list == null) {
					owner.listener.onFailure(null);
					return;
				}
                // This overwrites whatever Gson set for the field, so the flag from the request
                // always reaches the listener.
                list.isPostMessageInThisActivity = postInThisActivity;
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
