/*
 * Reads the integer "status" from a successful JSON response body and turns it into one of two
 * codes for the owning client's listener. Status 0 gives "9000" and any other value gives "6000",
 * both through onSuccess. Malformed JSON or a missing or non-numeric status gives onFailure(""),
 * and transport errors give the throwable's text.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusResponseHandler extends AsyncHttpResponseHandler {
    final BasePayClient owner;

    StatusResponseHandler(BasePayClient basePayClient) {
        super();
        owner = basePayClient;
    }

    public final void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s;
        if(abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            int j = (new JSONObject(s)).getInt("status");
            if(owner.listener != null) {
                String s1;
                // Only exactly 0 maps to "9000". For example status 1 or -1 both produce "6000",
                // so the listener never sees the raw number.
                if(j == 0) {
                    s1 = "9000";
                } else {
                    s1 = "6000";
                }
                owner.listener.onSuccess(s1);
                return;
            }
        } catch(JSONException jsonexception) {
            if(owner.listener != null) {
                owner.listener.onFailure("");
            }
        }
    }

    public final void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        if(owner.listener != null) {
            owner.listener.onFailure(throwable.toString());
        }
    }
}
