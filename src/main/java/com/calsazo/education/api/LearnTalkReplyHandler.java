package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {"status":0,"msg":...}: status 0 goes to onSuccess, anything else to onFailure with the msg.
 */
final class LearnTalkReplyHandler extends AsyncHttpResponseHandler {
    final LearnTalkReplyRequest owner;

    LearnTalkReplyHandler(LearnTalkReplyRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // With no listener, nothing is parsed.
        if (owner.listener == null)
            return;
        String content = responseBody == null ? "" : new String(responseBody);
        try {
            JSONObject json = new JSONObject(content);
            // A missing or non-numeric status reads as -1 and goes to onFailure.
            if (json.optInt("status", -1) == 0) {
                owner.listener.onSuccess(null);
            } else {
                // optString gives "" when msg is missing.
                owner.listener.onFailure(json.optString("msg"));
            }
        } catch (JSONException e) {
            // Unparseable bodies and transport errors both report null; only a server refusal
            // reports a message.
            owner.listener.onFailure(null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (owner.listener != null)
            owner.listener.onFailure(null);
    }
}
