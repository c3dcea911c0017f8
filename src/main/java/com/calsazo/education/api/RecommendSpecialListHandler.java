/*
 * Parses a DynamicApi reply into RecommendSpecialListMode and gives the model to the listener when
 * its status text is "0". Another status, a null model, a JsonSyntaxException or a transport
 * failure reports onFailure(null). With no listener set, a successful reply is not parsed.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.RecommendSpecialListMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RecommendSpecialListHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    RecommendSpecialListHandler(DynamicApi owner) {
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
                RecommendSpecialListMode mModel = gson.fromJson(str,
                        RecommendSpecialListMode.class);
                // For example, {"status":"0"} succeeds, while {"status":"1"} or a body with no
                // status fails.
                if (mModel == null || !"0".equals(mModel.status)) {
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
