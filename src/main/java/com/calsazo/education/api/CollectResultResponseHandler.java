/*
 * Turns the response to the has-collected query into a call on the manager's listener. The body is
 * read as text, parsed into a CollectResultModel, and judged by its status and result.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.CollectResultModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class CollectResultResponseHandler extends AsyncHttpResponseHandler {

	final SpecialCollectManager collector;

	CollectResultResponseHandler(final SpecialCollectManager manager) {
		this.collector = manager;
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		// A missing body becomes an empty string, so the parser is never handed null.
		String response = responseBody == null ? "" : new String(responseBody);
		CollectResultModel newCollectModel = AccountApi.parseJson(response, CollectResultModel.class);
		// Success needs status 0 and a non-null result. For example, status 1 still reaches
		// onFailure, and carries the parsed model so the listener can inspect it.
		if (newCollectModel != null && newCollectModel.status == 0 && newCollectModel.result != null) {
			collector.listener.onSuccess(newCollectModel);
		} else {
			collector.listener.onFailure(newCollectModel);
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final byte[] response, final Throwable throwable) {
		// Transport failures pass null, unlike a rejected response, which passes its model.
		collector.listener.onFailure(null);
	}
}
