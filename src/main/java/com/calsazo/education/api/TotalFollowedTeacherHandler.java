/*
 * Parses a DynamicApi reply into TotalFollowedTeacherModel and hands the model to the listener
 * when its status equals the string "0". A null model, any other status, malformed JSON or a
 * transport failure each report onFailure(null).
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.TotalFollowedTeacherModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class TotalFollowedTeacherHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;

    TotalFollowedTeacherHandler(DynamicApi owner) {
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
                TotalFollowedTeacherModel mModel = gson.fromJson(str,
                        TotalFollowedTeacherModel.class);
                // Status is compared as text, so a null status fails as surely as "1"; the success
                // branch is reached only with exactly "0".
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
