/*
 * JS bridge handler that parses the web page's message as a JSON object and hands it to
 * AnswerFragment.onJsonMessage.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerJsonHandler implements BridgeHandler {
    final AnswerFragment fragment;

    AnswerJsonHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // Malformed JSON is only printed, and the callback function is never used, so the page
        // gets no reply.
        try {
            this.fragment.onJsonMessage(new JSONObject(data));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
