/*
 * Sends a DynamicApi reply through the owner's parseDynamicMode and hands the DynamicMode to the
 * listener only when getStatus() equals the string "0". A null result, another status, a
 * JsonSyntaxException or a transport failure each call onFailure(null).
 */
package com.calsazo.education.api;

import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.DynamicMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class DynamicModeCallbackHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    DynamicModeCallbackHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        DynamicMode mModel;
        String str = "";
        if (arg2 != null) {
            str = new String(arg2);
        }
        if (owner.listener != null) {
            try {
                // Parsing is left to DynamicApi, so only a JsonSyntaxException thrown from there
                // is caught and turned into a failure here.
                mModel = owner.parseDynamicMode(str);
                if (mModel == null || !"0".equals(mModel.getStatus())) {
                    owner.listener.onFailure(null);
                } else {
                    owner.listener.onSuccess(mModel);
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
