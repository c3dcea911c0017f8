/*
 * Reports the remove-message reply to the owning DynamicApi's listener. A SimpleResp with numeric
 * status 0 gives onSuccess("RemoveSuccess"). Any other status, a null or unparsable body, or an
 * HTTP failure gives onFailure("RemoveFail"). The success path does nothing when the listener is
 * null, but onFailure reads it directly, so a listener must be set before an HTTP failure arrives.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SimpleResp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RemoveMessageHandler extends AsyncHttpResponseHandler {

    final DynamicApi owner;

    RemoveMessageHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String rs = responseBody == null ? "" : new String(responseBody);

        if (null != this.owner.listener) {
            try{
                SimpleResp resp = new Gson().fromJson(rs, SimpleResp.class);
                if (null != resp && 0 == resp.status) {
                    this.owner.listener.onSuccess("RemoveSuccess");
                } else {
                    this.owner.listener.onFailure("RemoveFail");
                }
            }catch(JsonSyntaxException e){
                this.owner.listener.onFailure("RemoveFail");
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.owner.listener.onFailure("RemoveFail");
    }
}
