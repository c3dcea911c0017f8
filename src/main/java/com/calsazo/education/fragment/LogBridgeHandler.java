/*
 * JS bridge handler that lets the web page write to the app log. It expects JSON with name and log
 * fields and answers the page by echoing the raw data.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LogBridgeHandler implements BridgeHandler {
    final AnswerFragment fragment;

    LogBridgeHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject log = new JSONObject(data);
            Logger.logError("JSBridge", "name : " + log.getString("name") + ", log : " + log.getString("log"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse failure, so the page always gets a reply.
        function.onCallBack("log response data from Java " + data);
    }
}
