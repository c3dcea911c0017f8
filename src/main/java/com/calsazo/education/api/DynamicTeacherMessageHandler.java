/*
 * Decodes a DynamicApi reply into DynamicTeacherMessageArrMo. When the numeric status is 0, it
 * passes only the model's result field, not the wrapper, to the listener. A null model, a nonzero
 * status, malformed JSON or a transport failure each end in onFailure(null).
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.DynamicTeacherMessageArrMo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class DynamicTeacherMessageHandler extends AsyncHttpResponseHandler {
    final DynamicApi owner;
    
    DynamicTeacherMessageHandler(DynamicApi owner) {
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
                DynamicTeacherMessageArrMo mModel = gson.fromJson(str,
                        DynamicTeacherMessageArrMo.class);
                if (mModel == null || mModel.status != 0) {
                    owner.listener.onFailure(null);
                } else {
                    // The listener receives mModel.result, which Gson leaves null if the reply has
                    // no such field.
                    owner.listener.onSuccess(mModel.result);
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
