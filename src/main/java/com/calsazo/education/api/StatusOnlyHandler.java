/*
 * Reports only whether a request succeeded. A JSON status of 0 calls the AccountApi listener's
 * onSuccess with null. Another status passes the server's msg, or null when msg is absent, to
 * onFailure. Parse errors and HTTP failures pass the exception text.
 */
package com.calsazo.education.api;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusOnlyHandler extends AsyncHttpResponseHandler {
    final   AccountApi      api;

    StatusOnlyHandler(final AccountApi api) {
        this.api = api;
    }

    @Override public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject json = new JSONObject(body == null ? "" : new String(body));
            // Status 0 is success; any other status is the server's refusal.
            if (json.getInt("status") == 0) {
                api.listener.onSuccess(null);
            } else {
                // optString with a null fallback gives null when msg is missing, so this line
                // raises no JSONException.
                api.listener.onFailure(json.optString("msg", null));
            }
        } catch (JSONException e) {
            Logger.logDebug("AuthAPI", String.valueOf(e));
            api.listener.onFailure(e.toString());

        }
    }

    @Override public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {

        if (api.listener != null) {
            api.listener.onFailure(error.toString());
        }
    }
}
