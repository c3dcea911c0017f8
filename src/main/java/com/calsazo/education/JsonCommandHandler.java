/*
 * Parses the bridge message as JSON and passes it, with the activity, to
 * SpotQuestionDetailActivity.checkHttpStatus. A message that is not valid JSON only prints the
 * stack trace, and the callback is never answered.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonCommandHandler implements BridgeHandler {

    final SpotQuestionDetailActivity activity;

    JsonCommandHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        try {
            JSONObject jsonobj = new JSONObject(s);
            SpotQuestionDetailActivity.checkHttpStatus(activity, jsonobj);
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
