/*
 * Handles the server's reply when StudyTopicRequest posts a topic acceptance. onSuccess turns the
 * body into text, parses it with org.json and reads the string fields status and msg. Status "0"
 * calls the owner's listener with onSuccess(null) and shows a success toast; any other status only
 * shows the server's msg. onFailure calls the listener's onFailure with null, logs under the
 * owner's TAG and shows a network-error toast.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AcceptTopicHandler extends  AsyncHttpResponseHandler {
    final StudyTopicRequest owner;
    AcceptTopicHandler(StudyTopicRequest studyTopicRequest) {
        this.owner = studyTopicRequest;
    }


    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        // A null body becomes "", which JSONObject rejects, so it ends in the JSONException branch
        // below.
        String content = responseBody == null ? "" : new String(responseBody);
        if (owner.listener != null) {
            Gson gson = new Gson();
            try {
                JSONObject json;
                try {
                    json = new JSONObject(content);
                    // Android's getString also coerces a numeric status to text, so a reply with
                    // status 0 as a number still matches "0".
                    String status = json.getString("status");
                    String msg = json.getString("msg");
                    if("0".equals(status)){
                        owner.listener.onSuccess(null);
                        UiUtils.showToast(owner.appContext, "采纳成功");
                    }else {
                        UiUtils.showToast(owner.appContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(e.toString());
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        owner.listener.onFailure(null);
        Logger.logError(owner.TAG, "failed......");
        UiUtils.showToast(owner.appContext, "网络异常");
    }
}
