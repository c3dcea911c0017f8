/*
 * JS bridge handler that parses the page's JSON and passes it to AnswerFragment.handleReply.
 * Malformed JSON is only printed, and the page never gets a reply.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class ScoreUpdateHandler implements BridgeHandler {
    final AnswerFragment fragment;

    ScoreUpdateHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            AnswerFragment.handleReply(this.fragment, new JSONObject(data));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
