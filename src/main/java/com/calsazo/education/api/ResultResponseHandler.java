/*
 * Reads the "result" string from a successful JSON response body and passes it to the owning
 * client's listener. A body that is not a JSON object, or that has no "result" key, ends in
 * onFailure(""). Transport failures pass the throwable's text to onFailure.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ResultResponseHandler extends AsyncHttpResponseHandler {
    final BasePayClient owner;

    ResultResponseHandler(BasePayClient basePayClient) {
        super();
        owner = basePayClient;
    }

    /**
     * Without a listener the result is parsed and then dropped. A null body becomes "", which
     * JSONObject rejects, so a null body reports onFailure("").
     */
    public final void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s;
        if(abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        try {
            String s1 = (new JSONObject(s)).getString("result");
            if(owner.listener != null) {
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
