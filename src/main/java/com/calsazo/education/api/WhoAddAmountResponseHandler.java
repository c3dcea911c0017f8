/*
 * Handles the who-add-amount response for FriendApiClient. The body is parsed with Gson into a
 * WhoAddAmountModel, and a model with a result goes to the client's listener as a success.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.WhoAddAmountModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class WhoAddAmountResponseHandler extends AsyncHttpResponseHandler {

	final FriendApiClient presenter;

	WhoAddAmountResponseHandler(final FriendApiClient client) {
		this.presenter = client;
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		String response = (responseBody == null) ? "" : new String(responseBody);
		// No listener means the response is neither parsed nor reported.
		if (presenter.listener != null) {
			try {
				WhoAddAmountModel back = new Gson().fromJson(response, WhoAddAmountModel.class);
				// Only a non-null result decides success, and status is ignored. An empty body
				// makes Gson return null and ends here as a failure without a message.
				if (back != null && back.result != null) {
					presenter.listener.onSuccess(back);
				} else {
					presenter.listener.onFailure(null);
				}
			} catch (JsonSyntaxException e) {
				// A syntax error in the body becomes a failure carrying the exception's text.
				presenter.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final byte[] response, final Throwable throwable) {
		presenter.listener.onFailure(null);
	}
}
