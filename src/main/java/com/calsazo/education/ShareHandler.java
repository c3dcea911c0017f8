/*
 * Bridge handler for a share request. Gson turns the payload into a JsShareModel, the activity's
 * handleShare acts on it, and JavaScript gets the payload echoed back.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.calsazo.education.model.JsShareModel;

final class ShareHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    ShareHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // Unlike the JSONObject-based handlers, this parse has no catch, so bad JSON means no
        // reply.
        JsShareModel shareModel = new Gson().fromJson(data, JsShareModel.class);
        activity.handleShare(shareModel);

        String callbackData = "share response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
