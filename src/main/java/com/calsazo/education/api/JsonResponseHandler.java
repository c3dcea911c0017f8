/*
 * Converts a reply body to a JSONObject and posts a JsonSuccessTask through AccountApi.runOnUi, so
 * the listener receives the parsed object. An HTTP failure posts a StringFailureTask carrying the
 * body text instead.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    JsonResponseHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // A missing body is read as "".
            String payloadString = body == null ? "" : new String(body);
            final JSONObject json = new JSONObject(payloadString);
            api.runOnUi(new JsonSuccessTask(this, json));
        } catch (JSONException e) {
            // A body that is not a JSON object is only printed here, and the listener gets no
            // callback at all.
            e.printStackTrace();
        }
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String payloadString = body == null ? "" : new String(body);
        api.runOnUi(new StringFailureTask(this, payloadString));
    }
}
