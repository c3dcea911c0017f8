/*
 * Passes the raw reply text, or an empty string when there is no body, to the AccountApi
 * listener's onSuccess when one is set, without any status check. An HTTP failure produces no
 * callback.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class StringResultHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    StringResultHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        final String payloadString = body == null ? "" : new String(body);
		if(api.listener!=null){
			api.listener.onSuccess(payloadString.toString());
		}

    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
