/*
 * Handles the create-reply response for TopicApi: it decodes the body into CreateReplyModel with
 * Gson and reports it to the listener only when status is 0. Failure responses are passed on only
 * when they parse as a JSON object.
 */
package com.calsazo.education.api;


import com.google.gson.Gson;
import com.calsazo.education.model.CreateReplyModel;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CreateReplyHandler extends AsyncHttpResponseHandler{
    final TopicApi owner;

    CreateReplyHandler(TopicApi owner2) {
        super();
        this.owner = owner2;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (this.owner.listener != null) {
            try {
                // new String on a null body throws NullPointerException. That exception, and any
                // decode error, lands in the catch below, which only logs, so the listener hears
                // nothing.
                CreateReplyModel mode = new Gson().fromJson(new String(responseBody), CreateReplyModel.class);
                if (mode.status == 0) {
                    if (this.owner.listener != null) {
                        this.owner.listener.onSuccess(mode);
                    }
                } else {
                    // A non-zero status reports null to the listener and shows the server message
                    // as a toast.
                    this.owner.listener.onFailure(null);
                    UiUtils.showToast(this.owner.context2, mode.msg);
                }
            } catch (Exception e) {
                Logger.logDebug(TopicApi.TAG, String.valueOf(e));
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request reaches the listener only when its body is present and is a JSON
        // object; otherwise it is dropped silently.
        if (responseBody != null) {
            try {
                JSONObject jsResult = new JSONObject(new String(responseBody));
                if (this.owner.listener != null) {
                    this.owner.listener.onFailure(jsResult);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
