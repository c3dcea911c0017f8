/*
 * Handles the who-add response for FriendApiClient. Gson parses the body into a WhoAddModel, and
 * the client's listener hears a success only when the model has a result and its status string is
 * "0".
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.WhoAddModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class WhoAddResponseHandler extends AsyncHttpResponseHandler {

	final FriendApiClient presenter;

	WhoAddResponseHandler(final FriendApiClient client) {
		this.presenter = client;
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		String response = (responseBody == null) ? "" : new String(responseBody);
		// Without a listener, nothing is parsed or reported.
		if (presenter.listener != null) {
			try {
				WhoAddModel whoAddModel = new Gson().fromJson(response, WhoAddModel.class);
				// Status is read only when the model exists, so an empty body, which Gson parses
				// to null, does not throw here.
				String str = whoAddModel == null ? null : whoAddModel.status;
				// All three conditions are required. For example, status "2" with a result, or
				// status "0" without one, both report failure with null.
				if (whoAddModel != null && whoAddModel.result != null && "0".equals(str)) {
					presenter.listener.onSuccess(whoAddModel);
				} else {
					presenter.listener.onFailure(null);
				}
			} catch (JsonSyntaxException e) {
				// A JSON syntax error is reported with the exception's text.
				presenter.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final byte[] response, final Throwable throwable) {
		// A transport failure always reports null, with no detail from the throwable.
		presenter.listener.onFailure(null);
	}
}
