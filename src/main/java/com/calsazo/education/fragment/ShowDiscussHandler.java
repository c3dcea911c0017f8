/*
 * JS bridge handler that opens MyAskListActivity from the answer screen and then replies to the
 * page by echoing the data it received.
 */
package com.calsazo.education.fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.MyAskListActivity;

final class ShowDiscussHandler implements BridgeHandler {
    final AnswerFragment fragment;

    ShowDiscussHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // There is no fast-click guard here, so every call starts the activity.
        Intent intent = new Intent(this.fragment.activity, MyAskListActivity.class);
        this.fragment.startActivity(intent);
        function.onCallBack("showDiscuss response data from Java " + data);
    }
}
