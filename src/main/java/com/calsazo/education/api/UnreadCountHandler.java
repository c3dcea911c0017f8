/*
 * Delivers the unread message count reply to MessageApi's listener as the parsed JSONObject,
 * leaving field extraction to the caller. A transport failure sends the error body text, or an
 * empty string when there is none.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UnreadCountHandler extends AsyncHttpResponseHandler {

    final MessageApi owner;

    UnreadCountHandler(MessageApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body, or text that is not a JSON object, ends here with no listener call.
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                if (owner.listener != null) {
                    owner.listener.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        String json = "";
        if (responseBody != null) {
            json = new String(responseBody);
        }

        if (owner.listener != null) {
            owner.listener.onFailure(json);
        }
    }
}
