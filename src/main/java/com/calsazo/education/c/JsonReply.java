package com.calsazo.education.c;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** Hands an answer's text to a PayCallback (a), or the failure (b); a null callback drops it. */
class JsonReply extends AsyncHttpResponseHandler {
    final PayCallback callback;

    JsonReply(PayCallback callback) {
        this.callback = callback;
    }

    /** The text handed to a; the answer as it came by default. */
    String convert(String body) {
        return body;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        if (callback != null) {
            callback.a(convert(body == null ? "" : new String(body)));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        if (callback != null) {
            callback.b(error == null ? "" : error.toString());
        }
    }
}
