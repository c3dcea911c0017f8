/*
 * Handles an up-vote style request for TopicApi. The post id and support type given at
 * construction are written into the decoded UpModel before it reaches the listener. A non-zero
 * status only shows a toast, and failure bodies are forwarded when they parse as JSON.
 */
package com.calsazo.education.api;


import com.google.gson.Gson;
import com.calsazo.education.model.UpModel;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UpHandler extends AsyncHttpResponseHandler {
    final String postId;
    /**
     * Mapped to the model's isSupport: 0 gives 1 and any other value gives 0, so isSupport records
     * the state after the toggle.
     */
    final int supportType;
    final TopicApi owner;

    UpHandler(TopicApi owner2, String str, int i) {
        super();
        this.owner = owner2;
        this.postId = str;
        this.supportType = i;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String jsonString;
        if (this.owner.listener != null) {
            try {
                // A null body becomes an empty string. Gson returns null for empty input, so the
                // field write that follows throws and the catch only logs it.
                if (responseBody == null) {
                    jsonString = "";
                } else {
                    jsonString = new String(responseBody);
                }
                UpModel mode = new Gson().fromJson(jsonString, UpModel.class);
                mode.post_id = this.postId;
                mode.isSupport = this.supportType == 0 ? 1 : 0;
                if (mode.status == 0) {
                    this.owner.listener.onSuccess(mode);
                } else {
                    UiUtils.showToast(this.owner.context2, mode.msg);
                }
            } catch (Exception e) {
                Logger.logDebug(TopicApi.TAG, String.valueOf(e));
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Only a failure body that parses as a JSON object reaches the listener.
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
