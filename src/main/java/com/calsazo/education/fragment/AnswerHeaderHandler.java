/*
 * Bridge handler that parses the message as a JSON object and hands it to the fragment's
 * updateHeader.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerHeaderHandler implements BridgeHandler {
    AnswerHeaderHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject obj = new JSONObject(data);
            fragment.updateHeader(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
