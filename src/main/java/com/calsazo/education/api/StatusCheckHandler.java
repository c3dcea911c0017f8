/*
 * Reduces a reply to success or failure. A status read as the string "0" calls the listener's
 * onSuccess with null, and any other status calls onFailure with null. An HTTP failure also calls
 * onFailure with null.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusCheckHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    StatusCheckHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        final String payloadString = body == null ? "" : new String(body);

        try {
            JSONObject json = new JSONObject(payloadString);
            // getString coerces a numeric status to text, so both 0 and "0" count as success.
            String status = json.getString("status");
            if ("0".equals(status)) {
                api.listener.onSuccess(null);
            } else {
                api.listener.onFailure(null);
            }
        } catch (JSONException e) {
            // A body that fails to parse or lacks a status only prints the stack trace, and no
            // callback runs.
            e.printStackTrace();
        }
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        api.listener.onFailure(null);
    }
}
