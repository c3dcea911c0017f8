/*
 * Turns the reply to an add request made through a DynamicApi into a fixed string for that API's
 * listener. A parsed SimpleResp with status 0 gives "AddSuccess"; anything else gives "AddFail".
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SimpleResp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AddResultHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    AddResultHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        // A null body becomes an empty string, so parsing still runs. A null result and a status
        // other than 0 both take the failure branch.
        String str = "";
        if (arg2 != null) {
            str = new String(arg2);
        }
        Gson gson = new Gson();
        // With no listener set, the body is not parsed at all.
        if (owner.listener != null) {
            try {
                SimpleResp simpleResp = gson.fromJson(str, SimpleResp.class);
                if (simpleResp == null || simpleResp.status != 0) {
                    owner.listener.onFailure("AddFail");
                } else {
                    owner.listener.onSuccess("AddSuccess");
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure("AddFail");
            }
        }
    }

    @Override
    public final void onFailure(int arg0, Header[] arg1, byte[] arg2,
            Throwable arg3) {
        // A transport failure reports the same "AddFail" string as a rejected reply.
        owner.listener.onFailure("AddFail");
    }
}
