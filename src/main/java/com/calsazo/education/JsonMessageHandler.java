/*
 * Hands a JSON bridge message to the activity's playWhiteboardVideo, so the activity receives a
 * parsed JSONObject. A malformed message prints its stack trace and nothing plays.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonMessageHandler implements BridgeHandler {
    final SpotQuestionDetailActivity activity;

    JsonMessageHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        try {
            JSONObject jsonobj = new JSONObject(s);
            activity.playWhiteboardVideo(jsonobj);
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
