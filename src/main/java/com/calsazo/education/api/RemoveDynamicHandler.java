/*
 * Reports the outcome of a remove request sent through DynamicApi. A SimpleResp with numeric
 * status 0 gives the fixed string "RemoveDynamicSuccess" to the listener. A null parse, a nonzero
 * status, malformed JSON or a transport failure gives onFailure(null).
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SimpleResp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RemoveDynamicHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    RemoveDynamicHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        String str = "";
        if (arg2 != null) {
            str = new String(arg2);
        }
        Gson gson = new Gson();
        if (owner.listener != null) {
            try {
                SimpleResp simpleResp = gson.fromJson(str, SimpleResp.class);
                if (simpleResp == null || simpleResp.status != 0) {
                    owner.listener.onFailure(null);
                } else {
                    // Only the marker string is passed on; the parsed response is dropped.
                    owner.listener.onSuccess("RemoveDynamicSuccess");
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
            byte[] response, Throwable throwable) {
        owner.listener.onFailure(null);
    }
}
