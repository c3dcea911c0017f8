/*
 * Reports the result of the add-share-count request to the owning DynamicApi's listener. Gson
 * parses the body as AddSpecialShareCountMode, and only a result whose status text is "0" reaches
 * onSuccess. Any other status, malformed JSON or an HTTP failure calls onFailure(null), and a null
 * listener gets nothing.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AddSpecialShareCountMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AddShareCountHandler extends AsyncHttpResponseHandler {

    final DynamicApi owner;

    AddShareCountHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body becomes empty text, which Gson parses to null, so that case ends in
        // onFailure(null).
        String rs = responseBody == null ? "" : new String(responseBody);
        if (null != this.owner.listener) {
            try{
                AddSpecialShareCountMode mode = new Gson().fromJson(rs, AddSpecialShareCountMode.class);
                if (null != mode && "0".equals(mode.status)) {
                    this.owner.listener.onSuccess(mode);
                } else {
                    this.owner.listener.onFailure(null);
                }
            }catch(JsonSyntaxException e){
                this.owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (null != this.owner.listener) {
            this.owner.listener.onFailure(null);
        }
    }
}
