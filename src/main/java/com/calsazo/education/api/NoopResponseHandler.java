/*
 * A response handler whose onSuccess and onFailure both return without doing anything, so a
 * request sent with it produces no callback.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class NoopResponseHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    NoopResponseHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
