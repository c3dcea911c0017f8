package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class InviteHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    InviteHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // Parsing is deferred to the UI-thread task.
        api.runOnUi(new InviteSuccessTask(this, body));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // A failure body that is not JSON (or none, as when the network fails) reaches the
        // callback and the toast as an empty object.
        try {
            String payloadString = body == null ? "" : new String(body);
            final JSONObject json = new JSONObject(payloadString);

            api.runOnUi(new InviteFailureTask(this, json));

        } catch (JSONException e) {
            e.printStackTrace();
            api.runOnUi(new InviteFailureTask(this, new JSONObject()));
        }
    }
}
