/*
 * Lets page JavaScript write to the Android log by sending the name and log fields of its JSON
 * payload to Logger.logError under the JSBridge tag.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js打印日志功能
 */
final class LogHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    LogHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            String logName = object.getString("name");
            String logContent = object.getString("log");

            // Example: {"name":"a","log":"b"} logs "name : a, log : b". If either field is
            // missing, logging is skipped, but the reply below is still sent.
            Logger.logError("JSBridge", "name : " + logName + ", log : " + logContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        function.onCallBack("log response data from Java " + data);
    }
}
