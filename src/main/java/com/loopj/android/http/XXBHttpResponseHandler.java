package com.loopj.android.http;

import android.content.Context;

import org.apache.http.Header;

/**
 * Wraps the per-request handler: every request of the API clients is sent with one of these, and
 * the result is passed on unchanged to the wrapped handler (status, headers and raw body; on
 * failure also the error).
 */
public class XXBHttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Only onSuccess and onFailure reach the wrapped handler; other callbacks (start, finish,
     * progress, retry) keep this wrapper's own defaults.
     */
    private final AsyncHttpResponseHandler handler;

    public XXBHttpResponseHandler(Context context, AsyncHttpResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        handler.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.onFailure(statusCode, headers, responseBody, error);
    }
}
