/*
 * Bridge handler for a failed share reported by JavaScript. It parses the payload as
 * JsRequestFailModel, then replies with the payload echoed back.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.calsazo.education.model.JsRequestFailModel;

final class ShareFailHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    ShareFailHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // Malformed JSON makes Gson throw here, before the reply is sent, so JavaScript then gets
        // no callback.
        new Gson().fromJson(data, JsRequestFailModel.class);

        String callbackData = "share response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
