/*
 * Sends each successful HTTP body to AccountApi.parseJson as a BaseModel and tells the owning
 * client's listener about the result. A model with status 0 counts as success. An unparseable or
 * non-zero result, or a transport failure, goes to the listener's onFailure.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.BaseModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ModelResponseHandler extends AsyncHttpResponseHandler {
    final BasePayClient owner;

    ModelResponseHandler(BasePayClient basePayClient) {
        super();
        owner = basePayClient;
    }

    /**
     * A null body becomes the empty string, so parseJson always gets a non-null input.
     */
    public final void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s;
        if(abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        BaseModel basemodel = AccountApi.parseJson(s, BaseModel.class);
        if(owner.listener != null) {
            // A null model (unparseable body) and a non-zero status both fail. The raw byte array
            // is passed to onFailure, not the decoded string.
            if(basemodel != null && basemodel.status == 0) {
                owner.listener.onSuccess(basemodel);
                return;
            } else {
                owner.listener.onFailure(abyte0);
            }
        }
    }

    public final void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        if(owner.listener != null) {
            owner.listener.onFailure(throwable.toString());
        }
    }
}
