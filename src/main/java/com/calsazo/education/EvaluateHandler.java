/*
 * Bridge handler that opens the video comment screen. It reads the video id from the JSON payload
 * and starts VideoCommentActivity with the activity's context and page id.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.activity.VideoCommentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class EvaluateHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    EvaluateHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            String videoId = object.getString("id");

            VideoCommentActivity.start(activity.context, videoId, activity.pageId, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply echoes the payload and is sent even when the id is missing and no screen
        // opens.
        String callbackData = "evaluate response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
