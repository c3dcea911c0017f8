/*
 * Forwards a DynamicApi reply to the listener as a SimpleResp when its numeric status is 0. A null
 * parse, another status, a JsonSyntaxException or a transport failure each call onFailure(null).
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SimpleResp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SimpleRespRetryHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    SimpleRespRetryHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        String str = "";
        if (arg2 != null) {
            str = new String(arg2);
        }
        Gson gson = new Gson();
        // With no listener set, the reply is decoded but never parsed or reported.
        if (owner.listener != null) {
            try {
                SimpleResp simpleResp = gson.fromJson(str, SimpleResp.class);
                if (simpleResp == null || simpleResp.status != 0) {
                    owner.listener.onFailure(null);
                } else {
                    // The listener gets the parsed SimpleResp itself, not a marker string.
                    owner.listener.onSuccess(simpleResp);
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int arg0, Header[] arg1, byte[] arg2,
            Throwable arg3) {
        owner.listener.onFailure(null);
    }
}
