/*
 * Handles the support-action response for FriendApiClient. Gson parses the body into a
 * SupportAction, and the client's listener hears a success only when the server's status string is
 * "0".
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SupportAction;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SupportActionResponseHandler extends AsyncHttpResponseHandler {

	final FriendApiClient presenter;

	SupportActionResponseHandler(final FriendApiClient client) {
		this.presenter = client;
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		String response = responseBody == null ? "" : new String(responseBody);
		// With no listener set, the body is ignored rather than parsed.
		if (presenter.listener != null) {
			try {
				SupportAction back = new Gson().fromJson(response, SupportAction.class);
				// Success is judged by status alone, compared as the string "0". A status of "1",
				// or a missing one, reports failure with no message.
				if (back != null && "0".equals(back.status)) {
					presenter.listener.onSuccess(back);
				} else {
					presenter.listener.onFailure(null);
				}
			} catch (JsonSyntaxException e) {
				// Bad JSON reports the exception's text instead of throwing out of the callback.
				presenter.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final byte[] response, final Throwable throwable) {
		// This failure path checks for a listener and forwards the throwable's text, so a
		// transport error such as a timeout arrives with a message rather than null.
		if (presenter.listener != null) {
			presenter.listener.onFailure(throwable == null ? null : throwable.toString());
		}
	}
}
