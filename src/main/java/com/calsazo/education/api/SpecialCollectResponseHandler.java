/*
 * Reports the reply to the special-collect post. The body is parsed through AccountApi.parseJson
 * into a BaseModel and forwarded to the manager's listener.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.BaseModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SpecialCollectResponseHandler extends AsyncHttpResponseHandler {

	final SpecialCollectManager collector;

	SpecialCollectResponseHandler(final SpecialCollectManager manager) {
		this.collector = manager;
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final byte[] rawResponse) {
		String response = (rawResponse == null) ? "" : new String(rawResponse);
		BaseModel model = AccountApi.parseJson(response, BaseModel.class);
		// The parsed model is passed to onSuccess with no status check, whatever it contains. The
		// listener must judge the status itself.
		collector.listener.onSuccess(model);
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final byte[] response, final Throwable throwable) {
		// A transport failure reaches the listener as onFailure with null.
		collector.listener.onFailure(null);
	}
}
